/*
 * Persists LocalUserRole entities in a three-column table: a generated _id key, a NOT NULL user
 * id, and a text column that holds the role content. bindValues and readEntity use the same column
 * order as createTable, and after insert the new SQLite row id is written back into the entity's
 * id.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalUserRole;

/**
 * DAO for table "LOCAL_USER_ROLE". Roles of a user, one JSON text per row.
 */
public class LocalUserRoleDao extends BaseDao<LocalUserRole, Long> {

    public static final String TABLENAME = "LOCAL_USER_ROLE";

    /** Properties of entity LocalUserRole; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public LocalUserRoleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // UID is NOT NULL because uid is a primitive long in Properties; CONTENT may be NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_USER_ROLE' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'UID' INTEGER NOT NULL," + // 1: uid
                "'CONTENT' TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_USER_ROLE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalUserRole e) {
        // Binds id, uid and content in that order, which must stay in step with createTable and
        // readEntity.
        SqlBind.bind(stmt, e.getId(), e.getUid(), e.getContent());
    }

    @Override
    protected LocalUserRole readEntity(Cursor cursor, int offset) {
        LocalUserRole e = new LocalUserRole();
        // The key is read with SqlBind.optLong because it is a Long; with offset 0 the three
        // values come from cursor columns 0, 1 and 2.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setUid(cursor.getLong(offset + 1));
        e.setContent(cursor.getString(offset + 2));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(LocalUserRole entity, long rowId) {
        // Copies the row id given after insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalUserRole entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
