/*
 * Stores phone contacts as name and number pairs in a three-column table keyed by an
 * auto-increment _id. bindValues and readEntity use the createTable column order, and the SQLite
 * row id is copied into the entity after insert.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.PhoneContact;

/**
 * DAO for table "PHONE_CONTACT". Contacts read from the phone's address book.
 */
public class PhoneContactDao extends BaseDao<PhoneContact, Long> {

    public static final String TABLENAME = "PHONE_CONTACT";

    /** Properties of entity PhoneContact; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PhoneNum = new Property(2, String.class, "phoneNum", false, "PHONE_NUM");
    }

    public PhoneContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Neither NAME nor PHONE_NUM is NOT NULL or unique, so a contact with no name, or with a
        // repeated number, is still stored as a row of its own.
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
    protected void bindValues(SQLiteStatement stmt, PhoneContact e) {
        // Binds id, name and phone number in column order 0, 1, 2.
        SqlBind.bind(stmt, e.getId(), e.getName(), e.getPhoneNum());
    }

    @Override
    protected PhoneContact readEntity(Cursor cursor, int offset) {
        PhoneContact e = new PhoneContact();
        // Reads from offset onward; with offset 4, the name comes from cursor column 5 and the
        // number from column 6.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setName(cursor.getString(offset + 1));
        e.setPhoneNum(cursor.getString(offset + 2));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(PhoneContact entity, long rowId) {
        // Puts the generated row id into the entity, so its key matches the stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(PhoneContact entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
