package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import b.a.a.g;
import im.velnetro.colorful.db.bean.PhoneContact;

/**
 * DAO for table "PHONE_CONTACT". Contacts read from the phone's address book.
 */
public class PhoneContactDao extends b.a.a.a_2<PhoneContact, Long> {

    public static final String TABLENAME = "PHONE_CONTACT";

    /** Properties of entity PhoneContact; the number is the column position in createTable. */
    public static class Properties {
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g Name = new g(1, String.class, "name", false, "NAME");
        public final static g PhoneNum = new g(2, String.class, "phoneNum", false, "PHONE_NUM");
    }

    public PhoneContactDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'PHONE_CONTACT' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'PHONE_NUM' TEXT);"); // 2: phoneNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PHONE_CONTACT'");
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        PhoneContact e = (PhoneContact) entity;
        SqlBind.bind(stmt, e.getId(), e.getName(), e.getPhoneNum());
    }

    @Override
    protected PhoneContact a(Cursor cursor, int offset) {
        PhoneContact e = new PhoneContact();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setName(cursor.getString(offset + 1));
        e.setPhoneNum(cursor.getString(offset + 2));
        return e;
    }

    @Override
    protected Long b(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long a(Object entity, long rowId) {
        ((PhoneContact) entity).setId(rowId);
        return rowId;
    }

    @Override
    protected Long i(Object entity) {
        return ((PhoneContact) entity).getId();
    }

    @Override
    protected boolean k() {
        return true;
    }
}
