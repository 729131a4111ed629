package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import b.a.a.g;
import im.velnetro.colorful.db.bean.LocalClub;

/**
 * DAO for table "LOCAL_CLUB". Clubs of each role; the same club id may be stored once per role.
 */
public class LocalClubDao extends b.a.a.a_2<LocalClub, Long> {

    public static final String TABLENAME = "LOCAL_CLUB";

    /** Properties of entity LocalClub; the number is the column position in createTable. */
    public static class Properties {
        public final static g AutoId = new g(0, Long.class, "autoId", true, "_id");
        public final static g Id = new g(1, long.class, "id", false, "ID");
        public final static g Roleid = new g(2, long.class, "roleid", false, "ROLEID");
        public final static g ImgPath = new g(3, String.class, "imgPath", false, "IMG_PATH");
    }

    public LocalClubDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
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
    protected void a(SQLiteStatement stmt, Object entity) {
        LocalClub e = (LocalClub) entity;
        SqlBind.bind(stmt, e.getAutoId(), e.getId(), e.getRoleid(), e.getImgPath());
    }

    @Override
    protected LocalClub a(Cursor cursor, int offset) {
        LocalClub e = new LocalClub();
        e.setAutoId(SqlBind.optLong(cursor, offset));
        e.setId(cursor.getLong(offset + 1));
        e.setRoleid(cursor.getLong(offset + 2));
        e.setImgPath(cursor.getString(offset + 3));
        return e;
    }

    @Override
    protected Long b(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long a(Object entity, long rowId) {
        ((LocalClub) entity).setAutoId(rowId);
        return rowId;
    }

    @Override
    protected Long i(Object entity) {
        return ((LocalClub) entity).getAutoId();
    }

    @Override
    protected boolean k() {
        return true;
    }
}
