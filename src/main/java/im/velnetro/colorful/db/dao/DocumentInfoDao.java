/*
 * Converts DocumentInfo objects to rows of DOCUMENT_INFO and back. Each row holds an autoincrement
 * key, a role id, a file URL and a local path. bindValues and readEntity share the createTable
 * column order. The key is read with SqlBind.optLong in both readEntity and readKey, written back
 * onto the object by updateKeyAfterInsert and returned by getKey.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.DocumentInfo;

/**
 * DAO for table "DOCUMENT_INFO". Documents of each role: server URL and local copy.
 */
public class DocumentInfoDao extends BaseDao<DocumentInfo, Long> {

    public static final String TABLENAME = "DOCUMENT_INFO";

    /** Properties of entity DocumentInfo; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        /**
         * FileUrl and LocalPath are both nullable text columns, so a row can exist with either
         * value, or both, still unset.
         */
        public final static Property FileUrl = new Property(2, String.class, "fileUrl", false, "FILE_URL");
        public final static Property LocalPath = new Property(3, String.class, "localPath", false, "LOCAL_PATH");
    }

    public DocumentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only ROLE_ID is NOT NULL among the non-key columns. FILE_URL and LOCAL_PATH accept NULL,
        // matching their String types in Properties.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'DOCUMENT_INFO' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'FILE_URL' TEXT," + // 2: fileUrl
                "'LOCAL_PATH' TEXT);"); // 3: localPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DOCUMENT_INFO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DocumentInfo e) {
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getFileUrl(), e.getLocalPath());
    }

    @Override
    protected DocumentInfo readEntity(Cursor cursor, int offset) {
        DocumentInfo e = new DocumentInfo();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        // getString returns whatever text is stored at offset + 2. Since that column allows NULL,
        // fileUrl and localPath can both come back null.
        e.setFileUrl(cursor.getString(offset + 2));
        e.setLocalPath(cursor.getString(offset + 3));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(DocumentInfo entity, long rowId) {
        // Writes the new row id onto the entity, so that a later update of its local path can
        // address the same row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(DocumentInfo entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
