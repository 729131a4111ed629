/*
 * Maps LocalAvatar objects to rows of LOCAL_AVATAR, each holding an id, a user id and a text
 * content. The key _id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so it is SQLite's
 * rowid. An entity that carries its own id is stored under that id, and updateKeyAfterInsert
 * copies whatever id ended up in the row back onto the entity.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalAvatar;

/**
 * DAO for table "LOCAL_AVATAR". Cached avatars of the user, keyed by avatar id.
 */
public class LocalAvatarDao extends BaseDao<LocalAvatar, Long> {

    public static final String TABLENAME = "LOCAL_AVATAR";

    /** Properties of entity LocalAvatar; the number is the column position in createTable. */
    public static class Properties {
        /**
         * Id is the primary key; unlike most tables here, the schema does not give it
         * AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public LocalAvatarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without AUTOINCREMENT, when no id is given SQLite picks one more than the largest rowid
        // in the table. After the row with the highest id is deleted, that id can be handed out
        // again.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_AVATAR' (" +
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'UID' INTEGER NOT NULL," + // 1: uid
                "'CONTENT' TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_AVATAR'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalAvatar e) {
        // The key id is passed first, in line with column 0.
        SqlBind.bind(stmt, e.getId(), e.getUid(), e.getContent());
    }

    @Override
    protected LocalAvatar readEntity(Cursor cursor, int offset) {
        LocalAvatar e = new LocalAvatar();
        // Only the key is a Long and goes through SqlBind.optLong. The uid is a primitive read
        // with getLong.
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
    protected Long updateKeyAfterInsert(LocalAvatar entity, long rowId) {
        // Example: inserting an avatar with id 42 yields rowId 42, so the entity keeps 42.
        // Inserting one without an id into a table whose largest id is 42 yields 43.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalAvatar entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
