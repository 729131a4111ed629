/*
 * Maps HistoryAccount objects to rows of HISTORY_ACCOUNT. Unlike most tables here, the key column
 * RID is not first but at position 3. So readKey reads offset + 3, while readEntity reads all six
 * columns starting at offset. The schema puts a UNIQUE, NOT NULL phone column beside the
 * autoincrement key, and updateKeyAfterInsert copies the assigned rid onto the entity after each
 * insert.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.HistoryAccount;

/**
 * DAO for table "HISTORY_ACCOUNT". Accounts that signed in on this device (in the common
 * database). The key rid is the record id, given on insert; the phone is unique, so signing in
 * again replaces the row under a new, higher rid: ordered by rid, the newest sign-in comes first.
 */
public class HistoryAccountDao extends BaseDao<HistoryAccount, Long> {

    public static final String TABLENAME = "HISTORY_ACCOUNT";

    /** Properties of entity HistoryAccount; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Phone = new Property(0, String.class, "phone", false, "PHONE");
        public final static Property Pwd = new Property(1, String.class, "pwd", false, "PWD");
        /**
         * The Java names uid and rid are lower case, unlike the other properties, so callers must
         * write them exactly as declared.
         */
        public final static Property uid = new Property(2, String.class, "uid", false, "UID");
        /**
         * rid is the only property flagged as primary key, even though its ordinal is 3 and not 0.
         */
        public final static Property rid = new Property(3, Long.class, "rid", true, "RID");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property UserImg = new Property(5, String.class, "userImg", false, "USER_IMG");
    }

    public HistoryAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // UNIQUE on PHONE makes a plain insert of a second row with the same phone fail with a
        // constraint error. RID, as an INTEGER PRIMARY KEY, is SQLite's rowid, and AUTOINCREMENT
        // keeps every new value above all earlier ones.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'HISTORY_ACCOUNT' (" +
                "'PHONE' TEXT NOT NULL UNIQUE," + // 0: phone
                "'PWD' TEXT," + // 1: pwd
                "'UID' TEXT," + // 2: uid
                "'RID' INTEGER PRIMARY KEY AUTOINCREMENT," + // 3: rid
                "'NICK_NAME' TEXT," + // 4: nickName
                "'USER_IMG' TEXT);"); // 5: userImg
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HISTORY_ACCOUNT'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HistoryAccount e) {
        // The arguments follow the table's column order, so rid is the fourth value, not the
        // first.
        SqlBind.bind(stmt, e.getPhone(), e.getPwd(), e.getUid(), e.getRid(), e.getNickName(),
                e.getUserImg());
    }

    @Override
    protected HistoryAccount readEntity(Cursor cursor, int offset) {
        HistoryAccount e = new HistoryAccount();
        e.setPhone(cursor.getString(offset));
        e.setPwd(cursor.getString(offset + 1));
        e.setUid(cursor.getString(offset + 2));
        // getLong returns a primitive long, which is boxed into the Long rid.
        e.setRid(cursor.getLong(offset + 3));
        e.setNickName(cursor.getString(offset + 4));
        e.setUserImg(cursor.getString(offset + 5));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Example: with offset 0 the key comes from column 3 (RID). With offset 6, as when this
        // entity follows another six-column entity in one cursor, it comes from column 9.
        return cursor.getLong(offset + 3);
    }

    @Override
    protected Long updateKeyAfterInsert(HistoryAccount entity, long rowId) {
        // The new rowId is the rid, because RID is the rowid alias. The entity therefore carries
        // the same key that getKey will return afterwards.
        entity.setRid(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(HistoryAccount entity) {
        return entity.getRid();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
