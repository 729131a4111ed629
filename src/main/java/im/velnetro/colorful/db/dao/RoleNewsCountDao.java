/*
 * Keeps two counters per role, a news count and a notice count, in a four-column table keyed by an
 * auto-increment _id. All three data columns are NOT NULL and map to primitives, so every row
 * holds a role id and both counts. createTable, Properties, bindValues and readEntity all share
 * the same column order.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.RoleNewsCount;

/**
 * DAO for table "ROLE_NEWS_COUNT". Counts of news of each role.
 */
public class RoleNewsCountDao extends BaseDao<RoleNewsCount, Long> {

    public static final String TABLENAME = "ROLE_NEWS_COUNT";

    /** Properties of entity RoleNewsCount; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        public final static Property NewsCount = new Property(2, int.class, "newsCount", false, "NEWS_COUNT");
        /**
         * The constant name AddedInVersion5 differs from the property name noticeCount; queries on
         * NOTICE_COUNT use this constant.
         */
        public final static Property AddedInVersion5 = new Property(3, int.class, "noticeCount", false, "NOTICE_COUNT");
    }

    public RoleNewsCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ROLE_ID has no unique constraint, so the table alone does not stop two rows for the same
        // role.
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
    protected void bindValues(SQLiteStatement stmt, RoleNewsCount e) {
        // Arguments follow column order: id, roleId, newsCount, noticeCount.
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getNewsCount(), e.getNoticeCount());
    }

    @Override
    protected RoleNewsCount readEntity(Cursor cursor, int offset) {
        RoleNewsCount e = new RoleNewsCount();
        // The counts are read with getInt, matching their int properties; with offset 0 the notice
        // count comes from column 3.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setNewsCount(cursor.getInt(offset + 2));
        e.setNoticeCount(cursor.getInt(offset + 3));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(RoleNewsCount entity, long rowId) {
        // Copies the new row id into the entity, so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(RoleNewsCount entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
