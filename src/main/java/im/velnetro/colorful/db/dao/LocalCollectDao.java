/*
 * Maps LocalCollect objects to rows of LOCAL_COLLECT, each holding an id, a role id and a JSON
 * text. The key _id is a plain INTEGER PRIMARY KEY, so it is the rowid and takes whatever id the
 * entity carries. updateKeyAfterInsert writes the rowId back, and that rowId equals the given id
 * when one was set. readEntity here is the only one in these DAOs that checks its text column for
 * NULL before reading it.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalCollect;

/**
 * DAO for table "LOCAL_COLLECT". Collected items (by id) of each role.
 */
public class LocalCollectDao extends BaseDao<LocalCollect, Long> {

    public static final String TABLENAME = "LOCAL_COLLECT";

    /** Properties of entity LocalCollect; the number is the column position in createTable. */
    public static class Properties {
        /**
         * Id is the primary key with no AUTOINCREMENT, so an id supplied by the caller is stored
         * as it is.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        public final static Property Json = new Property(2, String.class, "json", false, "JSON");
    }

    public LocalCollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // _id alone is the primary key and is not combined with ROLE_ID. A second plain insert
        // with an id already in the table fails, so one id can belong to only one role at a time.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_COLLECT' (" +
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'JSON' TEXT);"); // 2: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_COLLECT'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalCollect e) {
        // The key id goes first, as column 0.
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getJson());
    }

    @Override
    protected LocalCollect readEntity(Cursor cursor, int offset) {
        LocalCollect e = new LocalCollect();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        // isNull is checked first, so a NULL JSON column gives a null json without depending on
        // what getString returns for NULL.
        e.setJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is column 0, read at offset itself.
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(LocalCollect entity, long rowId) {
        // Example: inserting an item with id 1001 yields rowId 1001, and the entity keeps 1001.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalCollect entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
