/*
 * Converts Contact objects to rows of CONTACT and back, across seventeen columns. createTable and
 * dropTable manage the table. bindValues and readEntity move field values in one fixed positional
 * order, from 0 for autoID to 16 for label. The key is the autoincrement autoID column, which is
 * separate from the entity's id field. updateKeyAfterInsert and getKey both work on autoID, so
 * code that looks rows up by key must use autoID, not id.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.Contact;

/**
 * DAO for table "CONTACT". Contacts (friends) of each role.
 */
public class ContactDao extends BaseDao<Contact, Long> {

    public static final String TABLENAME = "CONTACT";

    /** Properties of entity Contact; the number is the column position in createTable. */
    public static class Properties {
        /**
         * AutoID is the primary key. Id, two lines below, is an ordinary NOT NULL column without
         * the key flag, so queries on the ID column need Properties.Id and cannot go through key
         * lookups.
         */
        public final static Property AutoID = new Property(0, Long.class, "autoID", true, "_id");
        public final static Property IsChecked = new Property(1, int.class, "isChecked", false, "IS_CHECKED");
        public final static Property Id = new Property(2, long.class, "id", false, "ID");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property X = new Property(4, int.class, "x", false, "X");
        public final static Property Y = new Property(5, int.class, "y", false, "Y");
        public final static Property Addtime = new Property(6, long.class, "addtime", false, "ADDTIME");
        public final static Property Source = new Property(7, int.class, "source", false, "SOURCE");
        public final static Property InterestId = new Property(8, long.class, "interestId", false, "INTEREST_ID");
        public final static Property Level = new Property(9, int.class, "level", false, "LEVEL");
        public final static Property Nickename = new Property(10, String.class, "nickename", false, "NICKENAME");
        public final static Property ImgPath = new Property(11, String.class, "imgPath", false, "IMG_PATH");
        public final static Property Sex = new Property(12, int.class, "sex", false, "SEX");
        public final static Property Birthdate = new Property(13, long.class, "birthdate", false, "BIRTHDATE");
        public final static Property MyRoleId = new Property(14, long.class, "myRoleId", false, "MY_ROLE_ID");
        public final static Property Title = new Property(15, String.class, "title", false, "TITLE");
        /**
         * AddedInVersion12 is the constant for the label property and the LABEL column. It sits
         * last, at position 16, and bindValues and readEntity also handle it last.
         */
        public final static Property AddedInVersion12 = new Property(16, String.class, "label", false, "LABEL");
    }

    public ContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only the text columns NICKENAME, IMG_PATH, TITLE and LABEL accept NULL. Every numeric
        // column except the key is NOT NULL, matching the primitive types declared in Properties.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'CONTACT' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: autoID
                "'IS_CHECKED' INTEGER NOT NULL," + // 1: isChecked
                "'ID' INTEGER NOT NULL," + // 2: id
                "'USER_ID' INTEGER NOT NULL," + // 3: userId
                "'X' INTEGER NOT NULL," + // 4: x
                "'Y' INTEGER NOT NULL," + // 5: y
                "'ADDTIME' INTEGER NOT NULL," + // 6: addtime
                "'SOURCE' INTEGER NOT NULL," + // 7: source
                "'INTEREST_ID' INTEGER NOT NULL," + // 8: interestId
                "'LEVEL' INTEGER NOT NULL," + // 9: level
                "'NICKENAME' TEXT," + // 10: nickename
                "'IMG_PATH' TEXT," + // 11: imgPath
                "'SEX' INTEGER NOT NULL," + // 12: sex
                "'BIRTHDATE' INTEGER NOT NULL," + // 13: birthdate
                "'MY_ROLE_ID' INTEGER NOT NULL," + // 14: myRoleId
                "'TITLE' TEXT," + // 15: title
                "'LABEL' TEXT);"); // 16: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONTACT'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Contact e) {
        // Seventeen values in the createTable column order. Swapping two arguments of the same
        // type, for example userId and interestId, would compile and silently store each value in
        // the other's column.
        SqlBind.bind(stmt, e.getAutoID(), e.getIsChecked(), e.getId(), e.getUserId(), e.getX(),
                e.getY(), e.getAddtime(), e.getSource(), e.getInterestId(), e.getLevel(),
                e.getNickename(), e.getImgPath(), e.getSex(), e.getBirthdate(), e.getMyRoleId(),
                e.getTitle(), e.getLabel());
    }

    @Override
    protected Contact readEntity(Cursor cursor, int offset) {
        Contact e = new Contact();
        // The offset is where this entity's columns start in the cursor row, and each later field
        // adds its fixed index. With offset 0, label is read from column 16; with offset 5 it is
        // read from column 21.
        e.setAutoID(SqlBind.optLong(cursor, offset));
        e.setIsChecked(cursor.getInt(offset + 1));
        e.setId(cursor.getLong(offset + 2));
        e.setUserId(cursor.getLong(offset + 3));
        e.setX(cursor.getInt(offset + 4));
        e.setY(cursor.getInt(offset + 5));
        e.setAddtime(cursor.getLong(offset + 6));
        e.setSource(cursor.getInt(offset + 7));
        e.setInterestId(cursor.getLong(offset + 8));
        e.setLevel(cursor.getInt(offset + 9));
        e.setNickename(cursor.getString(offset + 10));
        e.setImgPath(cursor.getString(offset + 11));
        e.setSex(cursor.getInt(offset + 12));
        e.setBirthdate(cursor.getLong(offset + 13));
        e.setMyRoleId(cursor.getLong(offset + 14));
        e.setTitle(cursor.getString(offset + 15));
        e.setLabel(cursor.getString(offset + 16));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(Contact entity, long rowId) {
        // The generated row id goes into autoID, not into id, so id keeps whatever value the
        // caller set.
        entity.setAutoID(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Contact entity) {
        // Returns autoID, which stays null for a contact that has never been inserted or read
        // back.
        return entity.getAutoID();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
