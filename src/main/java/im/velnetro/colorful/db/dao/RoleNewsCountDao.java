package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import b.a.a.g;
import im.velnetro.colorful.db.bean.RoleNewsCount;

/**
 * DAO for table "ROLE_NEWS_COUNT". Counts of news of each role.
 */
public class RoleNewsCountDao extends b.a.a.a_2<RoleNewsCount, Long> {

    public static final String TABLENAME = "ROLE_NEWS_COUNT";

    /** Properties of entity RoleNewsCount; the number is the column position in createTable. */
    public static class Properties {
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g RoleId = new g(1, long.class, "roleId", false, "ROLE_ID");
        public final static g NewsCount = new g(2, int.class, "newsCount", false, "NEWS_COUNT");
        public final static g AddedInVersion5 = new g(3, int.class, "noticeCount", false, "NOTICE_COUNT");
    }

    public RoleNewsCountDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'ROLE_NEWS_COUNT' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'NEWS_COUNT' INTEGER NOT NULL," + // 2: newsCount
                "'NOTICE_COUNT' INTEGER NOT NULL);"); // 3: noticeCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROLE_NEWS_COUNT'");
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        RoleNewsCount e = (RoleNewsCount) entity;
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getNewsCount(), e.getNoticeCount());
    }

    @Override
    protected RoleNewsCount a(Cursor cursor, int offset) {
        RoleNewsCount e = new RoleNewsCount();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setNewsCount(cursor.getInt(offset + 2));
        e.setNoticeCount(cursor.getInt(offset + 3));
        return e;
    }

    @Override
    protected Long b(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long a(Object entity, long rowId) {
        ((RoleNewsCount) entity).setId(rowId);
        return rowId;
    }

    @Override
    protected Long i(Object entity) {
        return ((RoleNewsCount) entity).getId();
    }

    @Override
    protected boolean k() {
        return true;
    }
}
