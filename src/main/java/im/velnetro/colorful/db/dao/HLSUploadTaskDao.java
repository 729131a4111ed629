/*
 * Maps HLSUploadTask objects to rows of HLSUPLOAD_TASK: a room number, a local file path and an
 * int status. The key is the autoincrement _id. After an insert, updateKeyAfterInsert stores the
 * id SQLite assigned back on the entity, so getKey then returns that row's id for later updates
 * and deletes. Column positions 0 to 3 are shared by Properties, bindValues and readEntity.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.HLSUploadTask;

/**
 * DAO for table "HLSUPLOAD_TASK". Uploads of live (HLS) segments.
 */
public class HLSUploadTaskDao extends BaseDao<HLSUploadTask, Long> {

    public static final String TABLENAME = "HLSUPLOAD_TASK";

    /** Properties of entity HLSUploadTask; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomNo = new Property(1, String.class, "roomNo", false, "ROOM_NO");
        public final static Property LocalPath = new Property(2, String.class, "localPath", false, "LOCAL_PATH");
        /**
         * Status is a primitive int, which is why its column is declared NOT NULL.
         */
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
    }

    public HLSUploadTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // AUTOINCREMENT makes SQLite hand out ids larger than any it has used in this table, so
        // the id of a deleted task never goes to a new one. ROOM_NO is plain TEXT with no
        // reference to HLSROOM in the schema.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'HLSUPLOAD_TASK' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'ROOM_NO' TEXT," + // 1: roomNo
                "'LOCAL_PATH' TEXT," + // 2: localPath
                "'STATUS' INTEGER NOT NULL);"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HLSUPLOAD_TASK'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HLSUploadTask e) {
        // The key id goes first, matching column 0, and status goes last.
        SqlBind.bind(stmt, e.getId(), e.getRoomNo(), e.getLocalPath(), e.getStatus());
    }

    @Override
    protected HLSUploadTask readEntity(Cursor cursor, int offset) {
        HLSUploadTask e = new HLSUploadTask();
        // The key is read through SqlBind.optLong because the entity holds it as a Long. The int
        // status column uses getInt.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoomNo(cursor.getString(offset + 1));
        e.setLocalPath(cursor.getString(offset + 2));
        e.setStatus(cursor.getInt(offset + 3));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(HLSUploadTask entity, long rowId) {
        // Example: inserting a task with no id that lands in row 7 sets the entity's id to 7 and
        // returns 7 as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(HLSUploadTask entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
