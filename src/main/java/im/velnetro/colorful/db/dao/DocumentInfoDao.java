package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import b.a.a.g;
import im.velnetro.colorful.db.bean.DocumentInfo;

/**
 * DAO for table "DOCUMENT_INFO". Documents of each role: server URL and local copy.
 */
public class DocumentInfoDao extends b.a.a.a_2<DocumentInfo, Long> {

    public static final String TABLENAME = "DOCUMENT_INFO";

    /** Properties of entity DocumentInfo; the number is the column position in createTable. */
    public static class Properties {
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g RoleId = new g(1, long.class, "roleId", false, "ROLE_ID");
        public final static g FileUrl = new g(2, String.class, "fileUrl", false, "FILE_URL");
        public final static g LocalPath = new g(3, String.class, "localPath", false, "LOCAL_PATH");
    }

    public DocumentInfoDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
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
    protected void a(SQLiteStatement stmt, Object entity) {
        DocumentInfo e = (DocumentInfo) entity;
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getFileUrl(), e.getLocalPath());
    }

    @Override
    protected DocumentInfo a(Cursor cursor, int offset) {
        DocumentInfo e = new DocumentInfo();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setFileUrl(cursor.getString(offset + 2));
        e.setLocalPath(cursor.getString(offset + 3));
        return e;
    }

    @Override
    protected Long b(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long a(Object entity, long rowId) {
        ((DocumentInfo) entity).setId(rowId);
        return rowId;
    }

    @Override
    protected Long i(Object entity) {
        return ((DocumentInfo) entity).getId();
    }

    @Override
    protected boolean k() {
        return true;
    }
}
