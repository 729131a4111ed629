/*
 * Maps ApplyFriend entities to the APPLY_FRIEND table for greenDAO. Properties fixes each field's
 * column index and name, and createTable builds the same 17 columns in the same order. bindValues
 * writes them to a statement in that order and readEntity reads them back by offset, so the four
 * must change together or values land in the wrong column. The key is the entity's own text ID,
 * not a SQLite row id.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.ApplyFriend;

/**
 * DAO for table "APPLY_FRIEND". Friend applications, keyed by their String id.
 */
public class ApplyFriendDao extends BaseDao<ApplyFriend, String> {

    public static final String TABLENAME = "APPLY_FRIEND";

    /** Properties of entity ApplyFriend; the number is the column position in createTable. */
    public static class Properties {
        /**
         * The fourth argument true marks Id as the primary key; it is a String, which is why the
         * DAO's key type is String.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Roleid = new Property(2, long.class, "roleid", false, "ROLEID");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property VerifyCode = new Property(4, String.class, "verifyCode", false, "VERIFY_CODE");
        public final static Property Level = new Property(5, int.class, "level", false, "LEVEL");
        public final static Property HeadImg = new Property(6, String.class, "headImg", false, "HEAD_IMG");
        public final static Property Rid = new Property(7, long.class, "rid", false, "RID");
        public final static Property NickName = new Property(8, String.class, "nickName", false, "NICK_NAME");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property Syscode = new Property(10, int.class, "syscode", false, "SYSCODE");
        public final static Property Message = new Property(11, String.class, "message", false, "MESSAGE");
        public final static Property Cid = new Property(12, long.class, "cid", false, "CID");
        public final static Property IsUnRead = new Property(13, int.class, "isUnRead", false, "IS_UN_READ");
        public final static Property ClubName = new Property(14, String.class, "clubName", false, "CLUB_NAME");
        public final static Property Updatetime = new Property(15, long.class, "updatetime", false, "UPDATETIME");
        /**
         * AddedInVersion12 is the Property constant for the label field. Its Java name differs
         * from the field name, so queries must use this constant name.
         */
        public final static Property AddedInVersion12 = new Property(16, String.class, "label", false, "LABEL");
    }

    public ApplyFriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ID is TEXT PRIMARY KEY NOT NULL, so an insert with a null id fails. A plain insert with
        // an id already present also fails, whereas insertOrReplace overwrites the row.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'APPLY_FRIEND' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
                "'UID' INTEGER NOT NULL," + // 1: uid
                "'ROLEID' INTEGER NOT NULL," + // 2: roleid
                "'SEX' INTEGER NOT NULL," + // 3: sex
                "'VERIFY_CODE' TEXT," + // 4: verifyCode
                "'LEVEL' INTEGER NOT NULL," + // 5: level
                "'HEAD_IMG' TEXT," + // 6: headImg
                "'RID' INTEGER NOT NULL," + // 7: rid
                "'NICK_NAME' TEXT," + // 8: nickName
                "'STATUS' INTEGER NOT NULL," + // 9: status
                "'SYSCODE' INTEGER NOT NULL," + // 10: syscode
                "'MESSAGE' TEXT," + // 11: message
                "'CID' INTEGER NOT NULL," + // 12: cid
                "'IS_UN_READ' INTEGER NOT NULL," + // 13: isUnRead
                "'CLUB_NAME' TEXT," + // 14: clubName
                "'UPDATETIME' INTEGER NOT NULL," + // 15: updatetime
                "'LABEL' TEXT);"); // 16: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APPLY_FRIEND'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ApplyFriend e) {
        // Arguments follow the column order 0 to 16. The NOT NULL columns get primitive getters,
        // and only the TEXT columns other than ID may receive null.
        SqlBind.bind(stmt, e.getId(), e.getUid(), e.getRoleid(), e.getSex(), e.getVerifyCode(),
                e.getLevel(), e.getHeadImg(), e.getRid(), e.getNickName(), e.getStatus(),
                e.getSyscode(), e.getMessage(), e.getCid(), e.getIsUnRead(), e.getClubName(),
                e.getUpdatetime(), e.getLabel());
    }

    @Override
    protected ApplyFriend readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. With offset 0, offset +
        // 16 reads LABEL; with offset 5, it reads cursor column 21.
        ApplyFriend e = new ApplyFriend();
        e.setId(cursor.getString(offset));
        e.setUid(cursor.getLong(offset + 1));
        e.setRoleid(cursor.getLong(offset + 2));
        e.setSex(cursor.getInt(offset + 3));
        e.setVerifyCode(cursor.getString(offset + 4));
        e.setLevel(cursor.getInt(offset + 5));
        e.setHeadImg(cursor.getString(offset + 6));
        e.setRid(cursor.getLong(offset + 7));
        e.setNickName(cursor.getString(offset + 8));
        e.setStatus(cursor.getInt(offset + 9));
        e.setSyscode(cursor.getInt(offset + 10));
        e.setMessage(cursor.getString(offset + 11));
        e.setCid(cursor.getLong(offset + 12));
        e.setIsUnRead(cursor.getInt(offset + 13));
        e.setClubName(cursor.getString(offset + 14));
        e.setUpdatetime(cursor.getLong(offset + 15));
        e.setLabel(cursor.getString(offset + 16));
        return e;
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads the key from the same first column that readEntity puts into id, so the two agree
        // for a row.
        return cursor.getString(offset);
    }

    @Override
    protected String updateKeyAfterInsert(ApplyFriend entity, long rowId) {
        // The rowId from SQLite is ignored. With a TEXT primary key the entity's own id already is
        // the key, so it is returned unchanged and nothing is written back.
        return entity.getId();
    }

    @Override
    protected String getKey(ApplyFriend entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO that these entities can be updated after they are
        // inserted.
        return true;
    }
}
