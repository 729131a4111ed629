/*
 * Maps LocalClub objects to rows of LOCAL_CLUB, each holding a club id, a role id and an image
 * path. Two ids must not be confused. autoId is the local autoincrement key used by readKey,
 * getKey and updateKeyAfterInsert. Id is the club's own id, kept in the ordinary ID column.
 * Finding the row of a given club and role therefore needs a query on ID and ROLEID, not a load by
 * key.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalClub;

/**
 * DAO for table "LOCAL_CLUB". Clubs of each role; the same club id may be stored once per role.
 */
public class LocalClubDao extends BaseDao<LocalClub, Long> {

    public static final String TABLENAME = "LOCAL_CLUB";

    /** Properties of entity LocalClub; the number is the column position in createTable. */
    public static class Properties {
        /**
         * AutoId carries the primary-key flag. Id on the next line is an ordinary column despite
         * its name.
         */
        public final static Property AutoId = new Property(0, Long.class, "autoId", true, "_id");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Roleid = new Property(2, long.class, "roleid", false, "ROLEID");
        public final static Property ImgPath = new Property(3, String.class, "imgPath", false, "IMG_PATH");
    }

    public LocalClubDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only _id is a key, so nothing in the schema stops two rows from having the same ID and
        // ROLEID.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_CLUB' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: autoId
                "'ID' INTEGER NOT NULL," + // 1: id
                "'ROLEID' INTEGER NOT NULL," + // 2: roleid
                "'IMG_PATH' TEXT);"); // 3: imgPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_CLUB'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalClub e) {
        // autoId comes first, as column 0. The club id is second.
        SqlBind.bind(stmt, e.getAutoId(), e.getId(), e.getRoleid(), e.getImgPath());
    }

    @Override
    protected LocalClub readEntity(Cursor cursor, int offset) {
        LocalClub e = new LocalClub();
        // autoId is the Long key and is read through SqlBind.optLong. The club Id is a primitive
        // read with getLong.
        e.setAutoId(SqlBind.optLong(cursor, offset));
        e.setId(cursor.getLong(offset + 1));
        e.setRoleid(cursor.getLong(offset + 2));
        e.setImgPath(cursor.getString(offset + 3));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is column 0 (_id), not the ID column at offset + 1.
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(LocalClub entity, long rowId) {
        // Only autoId receives the rowId. The club Id the caller set is left unchanged.
        entity.setAutoId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalClub entity) {
        return entity.getAutoId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
