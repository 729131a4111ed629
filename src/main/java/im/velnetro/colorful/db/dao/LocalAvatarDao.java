package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import b.a.a.g;
import im.velnetro.colorful.db.bean.LocalAvatar;

/**
 * DAO for table "LOCAL_AVATAR". Cached avatars of the user, keyed by avatar id.
 */
public class LocalAvatarDao extends b.a.a.a_2<LocalAvatar, Long> {

    public static final String TABLENAME = "LOCAL_AVATAR";

    /** Properties of entity LocalAvatar; the number is the column position in createTable. */
    public static class Properties {
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g Uid = new g(1, long.class, "uid", false, "UID");
        public final static g Content = new g(2, String.class, "content", false, "CONTENT");
    }

    public LocalAvatarDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_AVATAR' (" +
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'UID' INTEGER NOT NULL," + // 1: uid
                "'CONTENT' TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_AVATAR'");
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        LocalAvatar e = (LocalAvatar) entity;
        SqlBind.bind(stmt, e.getId(), e.getUid(), e.getContent());
    }

    @Override
    protected LocalAvatar a(Cursor cursor, int offset) {
        LocalAvatar e = new LocalAvatar();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setUid(cursor.getLong(offset + 1));
        e.setContent(cursor.getString(offset + 2));
        return e;
    }

    @Override
    protected Long b(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long a(Object entity, long rowId) {
        ((LocalAvatar) entity).setId(rowId);
        return rowId;
    }

    @Override
    protected Long i(Object entity) {
        return ((LocalAvatar) entity).getId();
    }

    @Override
    protected boolean k() {
        return true;
    }
}
