/*
 * Converts CommentCache objects to rows of COMMENT_CACHE and back. bindValues writes an object's
 * fields into a statement, and readEntity rebuilds an object from a cursor row, starting at the
 * column given by offset. The row id is the key: readKey reads it the same way readEntity does,
 * updateKeyAfterInsert copies it onto the object after an insert, and getKey hands it back. Four
 * places share one column order: the createTable columns, the Properties ordinals, the bindValues
 * arguments and the readEntity offsets. A new column has to go at the same position in all four.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.CommentCache;

/**
 * DAO for table "COMMENT_CACHE". Unsent comment drafts, one per role, target and type.
 */
public class CommentCacheDao extends BaseDao<CommentCache, Long> {

    public static final String TABLENAME = "COMMENT_CACHE";

    /** Properties of entity CommentCache; the number is the column position in createTable. */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and the only one typed Long rather than a
         * primitive, so its value can be null while every other numeric field always holds a
         * number.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        public final static Property TargetId = new Property(2, long.class, "targetId", false, "TARGET_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
    }

    public CommentCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS 'COMMENT_CACHE'
        // (...) and leaves an existing table and its rows untouched; when it is false, SQLite
        // rejects the statement if the table is already there.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'COMMENT_CACHE' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'TARGET_ID' INTEGER NOT NULL," + // 2: targetId
                "'TYPE' INTEGER NOT NULL," + // 3: type
                "'CONTENT' TEXT);"); // 4: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMENT_CACHE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CommentCache e) {
        // Argument order must match the column order in createTable, because readEntity reads the
        // values back by position: id, roleId, targetId, type, content.
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getTargetId(), e.getType(), e.getContent());
    }

    @Override
    protected CommentCache readEntity(Cursor cursor, int offset) {
        CommentCache e = new CommentCache();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setTargetId(cursor.getLong(offset + 2));
        e.setType(cursor.getInt(offset + 3));
        e.setContent(cursor.getString(offset + 4));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(CommentCache entity, long rowId) {
        // Copies the row id the database assigned onto the entity, so that getKey and later
        // updates or deletes address the row that was just inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(CommentCache entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
