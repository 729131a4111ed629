/*
 * Converts CycHistoryInfo objects to rows of CYC_HISTORY_INFO and back, using three columns: an
 * autoincrement key, a role id and a text content. bindValues and readEntity move the values in
 * the createTable column order. After an insert, updateKeyAfterInsert stores the new row id on the
 * object, which is the value getKey later returns.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.CycHistoryInfo;

/**
 * DAO for table "CYC_HISTORY_INFO". Cycling history summaries of each role.
 */
public class CycHistoryInfoDao extends BaseDao<CycHistoryInfo, Long> {

    public static final String TABLENAME = "CYC_HISTORY_INFO";

    /** Properties of entity CycHistoryInfo; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public CycHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ROLE_ID is NOT NULL and matches the primitive long roleId. CONTENT is the only column
        // that may hold NULL, and readEntity passes such a value straight to setContent.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'CYC_HISTORY_INFO' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'CONTENT' TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CYC_HISTORY_INFO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CycHistoryInfo e) {
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getContent());
    }

    @Override
    protected CycHistoryInfo readEntity(Cursor cursor, int offset) {
        CycHistoryInfo e = new CycHistoryInfo();
        // The key is read through SqlBind.optLong, the same call readKey uses, while the NOT NULL
        // columns are read directly with cursor getters.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setContent(cursor.getString(offset + 2));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(CycHistoryInfo entity, long rowId) {
        // Sets the entity's id to the row id from the insert and returns it, keeping the object
        // and its row linked by the same key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(CycHistoryInfo entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
