/*
 * Maps CloudFileInfo entities to the CLOUD_FILE_INFO table for greenDAO, using the same six-column
 * order in Properties, createTable, bindValues and readEntity. The key is fileId, an INTEGER
 * PRIMARY KEY without AUTOINCREMENT, so it is the SQLite row id itself. A file inserted with its
 * own id keeps that id; one inserted with null gets a new row id, which updateKeyAfterInsert
 * writes back.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.CloudFileInfo;

/**
 * DAO for table "CLOUD_FILE_INFO". Files in the cloud folders of each role, keyed by file id.
 */
public class CloudFileInfoDao extends BaseDao<CloudFileInfo, Long> {

    public static final String TABLENAME = "CLOUD_FILE_INFO";

    /** Properties of entity CloudFileInfo; the number is the column position in createTable. */
    public static class Properties {
        /**
         * The key field is fileId rather than id, so getKey and updateKeyAfterInsert go through
         * getFileId and setFileId.
         */
        public final static Property FileId = new Property(0, Long.class, "fileId", true, "FILE_ID");
        public final static Property RoleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        public final static Property Ptime = new Property(2, long.class, "ptime", false, "PTIME");
        /**
         * SortKey is a long column separate from ptime; nothing here derives one from the other.
         */
        public final static Property SortKey = new Property(3, long.class, "sortKey", false, "SORT_KEY");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ImgUrl = new Property(5, String.class, "imgUrl", false, "IMG_URL");
    }

    public CloudFileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without AUTOINCREMENT, SQLite may reuse the id of a deleted row when it picks a new one
        // for a null fileId.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'CLOUD_FILE_INFO' (" +
                "'FILE_ID' INTEGER PRIMARY KEY," + // 0: fileId
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'PTIME' INTEGER NOT NULL," + // 2: ptime
                "'SORT_KEY' INTEGER NOT NULL," + // 3: sortKey
                "'FILE_URL' TEXT," + // 4: fileUrl
                "'IMG_URL' TEXT);"); // 5: imgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLOUD_FILE_INFO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CloudFileInfo e) {
        // Arguments follow the column order 0 to 5, with fileId first.
        SqlBind.bind(stmt, e.getFileId(), e.getRoleId(), e.getPtime(), e.getSortKey(),
                e.getFileUrl(), e.getImgUrl());
    }

    @Override
    protected CloudFileInfo readEntity(Cursor cursor, int offset) {
        CloudFileInfo e = new CloudFileInfo();
        // Column 0 is read with the same helper that readKey uses, so the entity's fileId and the
        // key agree.
        e.setFileId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setPtime(cursor.getLong(offset + 2));
        e.setSortKey(cursor.getLong(offset + 3));
        e.setFileUrl(cursor.getString(offset + 4));
        e.setImgUrl(cursor.getString(offset + 5));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(CloudFileInfo entity, long rowId) {
        // For example, inserting an entity with fileId 9001 yields rowId 9001, because FILE_ID is
        // the row id, so writing it back changes nothing. With a null fileId, this fills in the
        // new id.
        entity.setFileId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(CloudFileInfo entity) {
        return entity.getFileId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO set fileId after insert and update the row later by that
        // key.
        return true;
    }
}
