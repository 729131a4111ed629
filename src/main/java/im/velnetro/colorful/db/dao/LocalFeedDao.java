/*
 * Maps LocalFeed objects to rows of LOCAL_FEED, each holding a server feed id, a role id and role
 * type, a send status and a content text. The local autoincrement _id is the key, so a row's
 * identity never depends on FeedId. FeedId and SendStatus are ordinary columns that an update
 * through getKey can change. Column positions 0 to 5 are shared by Properties, bindValues and
 * readEntity.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalFeed;

/**
 * DAO for table "LOCAL_FEED". Feeds of a role kept locally while and after they are sent; id is
 * the local id, FeedId the server's.
 */
public class LocalFeedDao extends BaseDao<LocalFeed, Long> {

    public static final String TABLENAME = "LOCAL_FEED";

    /** Properties of entity LocalFeed; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * FeedId is a primitive long in a NOT NULL column, so every row stores some value. It
         * plays no part in the key.
         */
        public final static Property FeedId = new Property(1, long.class, "feedId", false, "FEED_ID");
        public final static Property Rid = new Property(2, long.class, "rid", false, "RID");
        public final static Property RoleType = new Property(3, int.class, "roleType", false, "ROLE_TYPE");
        /**
         * SendStatus is a plain int; no set of allowed values is enforced by the schema.
         */
        public final static Property SendStatus = new Property(4, int.class, "sendStatus", false, "SEND_STATUS");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }

    public LocalFeedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // All columns but CONTENT are NOT NULL, to match their primitive Java types. AUTOINCREMENT
        // keeps each new _id above all ids used before in this table.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_FEED' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'FEED_ID' INTEGER NOT NULL," + // 1: feedId
                "'RID' INTEGER NOT NULL," + // 2: rid
                "'ROLE_TYPE' INTEGER NOT NULL," + // 3: roleType
                "'SEND_STATUS' INTEGER NOT NULL," + // 4: sendStatus
                "'CONTENT' TEXT);"); // 5: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_FEED'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalFeed e) {
        // The values follow column order 0 to 5, with the local id first and the server feed id
        // second.
        SqlBind.bind(stmt, e.getId(), e.getFeedId(), e.getRid(), e.getRoleType(), e.getSendStatus(),
                e.getContent());
    }

    @Override
    protected LocalFeed readEntity(Cursor cursor, int offset) {
        LocalFeed e = new LocalFeed();
        // Only the key is a Long and goes through SqlBind.optLong. The other numbers use getLong
        // or getInt according to their types.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setFeedId(cursor.getLong(offset + 1));
        e.setRid(cursor.getLong(offset + 2));
        e.setRoleType(cursor.getInt(offset + 3));
        e.setSendStatus(cursor.getInt(offset + 4));
        e.setContent(cursor.getString(offset + 5));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is column 0, the local _id, not FEED_ID at offset + 1.
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(LocalFeed entity, long rowId) {
        // Example: a feed inserted into row 20 gets id 20 here, while its feedId stays whatever
        // the caller set.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalFeed entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
