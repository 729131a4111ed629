/*
 * Maps LocalActivityInfo objects to rows of LOCAL_ACTIVITY_INFO, each holding a role id, an
 * activity id and a text content. The local autoincrement _id is the key. ROLE_ID and ACTIVITY_ID
 * are plain NOT NULL columns with no uniqueness in the schema, so the same role and activity can
 * appear in several rows. Column positions 0 to 3 are shared by Properties, bindValues and
 * readEntity.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalActivityInfo;

/**
 * DAO for table "LOCAL_ACTIVITY_INFO". Cached activities of each role, one JSON text per row.
 */
public class LocalActivityInfoDao extends BaseDao<LocalActivityInfo, Long> {

    public static final String TABLENAME = "LOCAL_ACTIVITY_INFO";

    /** Properties of entity LocalActivityInfo; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        public final static Property ActivityId = new Property(2, long.class, "activityId", false, "ACTIVITY_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
    }

    public LocalActivityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // CONTENT has no NOT NULL, so a row may hold no content. The two id columns are NOT NULL
        // to match their primitive long types.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_ACTIVITY_INFO' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'ACTIVITY_ID' INTEGER NOT NULL," + // 2: activityId
                "'CONTENT' TEXT);"); // 3: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_ACTIVITY_INFO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalActivityInfo e) {
        // The key id is passed first, in line with column 0.
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getActivityId(), e.getContent());
    }

    @Override
    protected LocalActivityInfo readEntity(Cursor cursor, int offset) {
        LocalActivityInfo e = new LocalActivityInfo();
        // Only the key goes through SqlBind.optLong, since it alone is a Long. The role and
        // activity ids are primitives read with getLong.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setActivityId(cursor.getLong(offset + 2));
        e.setContent(cursor.getString(offset + 3));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is column 0, so it is read at offset itself.
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(LocalActivityInfo entity, long rowId) {
        // Example: an insert that lands in row 12 sets the entity's id to 12, and getKey returns
        // 12 for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalActivityInfo entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
