/*
 * Maps ServerUrlLocalPathRelationship entities to rows of one SQLite table with four columns: an
 * auto-assigned id, the server URL, the local path and a required file length. The static
 * createTable and dropTable manage the table. The overridden hooks are called by the inherited DAO
 * logic: bindValues fills insert and update statements, readEntity and readKey turn cursor rows
 * back into objects, and updateKeyAfterInsert writes the new row id into the entity. The column
 * order in createTable, the Properties positions, the bind order and the cursor offsets must all
 * stay the same.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.ServerUrlLocalPathRelationship;

/**
 * DAO for table "SERVER_URL_LOCAL_PATH_RELATIONSHIP". Downloaded files: server URL to local path
 * and the file length at download time.
 */
public class ServerUrlLocalPathRelationshipDao extends BaseDao<ServerUrlLocalPathRelationship, Long> {

    public static final String TABLENAME = "SERVER_URL_LOCAL_PATH_RELATIONSHIP";

    /** Properties of entity ServerUrlLocalPathRelationship; the number is the column position in createTable. */
    public static class Properties {
        /**
         * Id is the only primary-key property; its column _id is the SQLite row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerUrl = new Property(1, String.class, "serverUrl", false, "SERVER_URL");
        public final static Property LocalPath = new Property(2, String.class, "localPath", false, "LOCAL_PATH");
        /**
         * A primitive long, matching the NOT NULL column, so a stored row always has a length.
         */
        public final static Property FileLength = new Property(3, long.class, "fileLength", false, "FILE_LENGTH");
    }

    public ServerUrlLocalPathRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'SERVER_URL_LOCAL_PATH_RELATIONSHIP' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'SERVER_URL' TEXT," + // 1: serverUrl
                "'LOCAL_PATH' TEXT," + // 2: localPath
                "'FILE_LENGTH' INTEGER NOT NULL);"); // 3: fileLength
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SERVER_URL_LOCAL_PATH_RELATIONSHIP'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ServerUrlLocalPathRelationship e) {
        // Binds in column order to indices 1 to 4; a null id leaves _id NULL, so SQLite assigns
        // the next id on insert.
        SqlBind.bind(stmt, e.getId(), e.getServerUrl(), e.getLocalPath(), e.getFileLength());
    }

    @Override
    protected ServerUrlLocalPathRelationship readEntity(Cursor cursor, int offset) {
        ServerUrlLocalPathRelationship e = new ServerUrlLocalPathRelationship();
        // Columns are read at offset plus their position, so offset 0 reads positions 0 to 3;
        // optLong keeps a NULL _id as null instead of 0.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setServerUrl(cursor.getString(offset + 1));
        e.setLocalPath(cursor.getString(offset + 2));
        e.setFileLength(cursor.getLong(offset + 3));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(ServerUrlLocalPathRelationship entity, long rowId) {
        // The row id SQLite returned is the new _id, since that column is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ServerUrlLocalPathRelationship entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
