/*
 * Maps UploadVideoTask entities to rows of a table keyed by TASK_ID, with a required role id and
 * video id and an optional local path. The static methods create and drop the table. The
 * overridden hooks let the inherited DAO logic bind entities to statements, read them back from
 * cursors and record the key an insert produced. Column order in createTable, the Properties
 * positions, the bind order and the cursor offsets must match.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.UploadVideoTask;

/**
 * DAO for table "UPLOAD_VIDEO_TASK". Video upload tasks of each role, keyed by task id.
 */
public class UploadVideoTaskDao extends BaseDao<UploadVideoTask, Long> {

    public static final String TABLENAME = "UPLOAD_VIDEO_TASK";

    /** Properties of entity UploadVideoTask; the number is the column position in createTable. */
    public static class Properties {
        public final static Property taskId = new Property(0, Long.class, "taskId", true, "TASK_ID");
        public final static Property roleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        public final static Property videoId = new Property(2, long.class, "videoId", false, "VIDEO_ID");
        /**
         * This constant describes the localPath field and its LOCAL_PATH column at position 3.
         */
        public final static Property AddedInVersion6 = new Property(3, String.class, "localPath", false, "LOCAL_PATH");
    }

    public UploadVideoTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'UPLOAD_VIDEO_TASK' (" +
                "'TASK_ID' INTEGER PRIMARY KEY," + // 0: taskId
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'VIDEO_ID' INTEGER NOT NULL," + // 2: videoId
                "'LOCAL_PATH' TEXT);"); // 3: localPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UPLOAD_VIDEO_TASK'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UploadVideoTask e) {
        // Binds in column order to indices 1 to 4; a null path leaves LOCAL_PATH NULL.
        SqlBind.bind(stmt, e.getTaskId(), e.getRoleId(), e.getVideoId(), e.getLocalPath());
    }

    @Override
    protected UploadVideoTask readEntity(Cursor cursor, int offset) {
        UploadVideoTask e = new UploadVideoTask();
        e.setTaskId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setVideoId(cursor.getLong(offset + 2));
        e.setLocalPath(cursor.getString(offset + 3));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(UploadVideoTask entity, long rowId) {
        // The returned row id is the TASK_ID SQLite stored.
        entity.setTaskId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(UploadVideoTask entity) {
        return entity.getTaskId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
