package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import b.a.a.g;
import im.velnetro.colorful.db.bean.Contact;

/**
 * DAO for table "CONTACT". Contacts (friends) of each role.
 */
public class ContactDao extends b.a.a.a_2<Contact, Long> {

    public static final String TABLENAME = "CONTACT";

    /** Properties of entity Contact; the number is the column position in createTable. */
    public static class Properties {
        public final static g AutoID = new g(0, Long.class, "autoID", true, "_id");
        public final static g IsChecked = new g(1, int.class, "isChecked", false, "IS_CHECKED");
        public final static g Id = new g(2, long.class, "id", false, "ID");
        public final static g UserId = new g(3, long.class, "userId", false, "USER_ID");
        public final static g X = new g(4, int.class, "x", false, "X");
        public final static g Y = new g(5, int.class, "y", false, "Y");
        public final static g Addtime = new g(6, long.class, "addtime", false, "ADDTIME");
        public final static g Source = new g(7, int.class, "source", false, "SOURCE");
        public final static g InterestId = new g(8, long.class, "interestId", false, "INTEREST_ID");
        public final static g Level = new g(9, int.class, "level", false, "LEVEL");
        public final static g Nickename = new g(10, String.class, "nickename", false, "NICKENAME");
        public final static g ImgPath = new g(11, String.class, "imgPath", false, "IMG_PATH");
        public final static g Sex = new g(12, int.class, "sex", false, "SEX");
        public final static g Birthdate = new g(13, long.class, "birthdate", false, "BIRTHDATE");
        public final static g MyRoleId = new g(14, long.class, "myRoleId", false, "MY_ROLE_ID");
        public final static g Title = new g(15, String.class, "title", false, "TITLE");
        public final static g AddedInVersion12 = new g(16, String.class, "label", false, "LABEL");
    }

    public ContactDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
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
    protected void a(SQLiteStatement stmt, Object entity) {
        Contact e = (Contact) entity;
        SqlBind.bind(stmt, e.getAutoID(), e.getIsChecked(), e.getId(), e.getUserId(), e.getX(),
                e.getY(), e.getAddtime(), e.getSource(), e.getInterestId(), e.getLevel(),
                e.getNickename(), e.getImgPath(), e.getSex(), e.getBirthdate(), e.getMyRoleId(),
                e.getTitle(), e.getLabel());
    }

    @Override
    protected Contact a(Cursor cursor, int offset) {
        Contact e = new Contact();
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
    protected Long b(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long a(Object entity, long rowId) {
        ((Contact) entity).setAutoID(rowId);
        return rowId;
    }

    @Override
    protected Long i(Object entity) {
        return ((Contact) entity).getAutoID();
    }

    @Override
    protected boolean k() {
        return true;
    }
}
