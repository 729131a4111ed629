/*
 * Maps LocalGroupChatInfo objects to and from a four-column SQLite table. createTable fixes the
 * column order, Properties names each column by that position, and bindValues and readEntity must
 * write and read in that same order. SQLite assigns the row id in _id on insert, and the DAO
 * copies it back into the entity, after which getKey returns it.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalGroupChatInfo;

/**
 * DAO for table "LOCAL_GROUP_CHAT_INFO". Cached details of group channels, one row per channel and
 * role.
 */
public class LocalGroupChatInfoDao extends BaseDao<LocalGroupChatInfo, Long> {

    public static final String TABLENAME = "LOCAL_GROUP_CHAT_INFO";

    /** Properties of entity LocalGroupChatInfo; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelId = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property MyRoleId = new Property(2, long.class, "myRoleId", false, "MY_ROLE_ID");
        public final static Property ChannelDetail = new Property(3, String.class, "channelDetail", false, "CHANNEL_DETAIL");
    }

    public LocalGroupChatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only MY_ROLE_ID is NOT NULL, which matches its primitive long type in Properties;
        // CHANNEL_ID and CHANNEL_DETAIL may hold NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_GROUP_CHAT_INFO' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'CHANNEL_ID' TEXT," + // 1: channelId
                "'MY_ROLE_ID' INTEGER NOT NULL," + // 2: myRoleId
                "'CHANNEL_DETAIL' TEXT);"); // 3: channelDetail
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_GROUP_CHAT_INFO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalGroupChatInfo e) {
        // Arguments go in column order, id first. Swapping any two here without changing
        // createTable and readEntity would store the values in the wrong columns.
        SqlBind.bind(stmt, e.getId(), e.getChannelId(), e.getMyRoleId(), e.getChannelDetail());
    }

    @Override
    protected LocalGroupChatInfo readEntity(Cursor cursor, int offset) {
        LocalGroupChatInfo e = new LocalGroupChatInfo();
        // The key is read through SqlBind.optLong rather than cursor.getLong because id is a Long,
        // not a primitive. Each column sits at offset plus its createTable position, so with
        // offset 3 this entity reads cursor columns 3 to 6.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setChannelId(cursor.getString(offset + 1));
        e.setMyRoleId(cursor.getLong(offset + 2));
        e.setChannelDetail(cursor.getString(offset + 3));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(LocalGroupChatInfo entity, long rowId) {
        // Writes the SQLite row id of the new row back into the entity, so the object in memory
        // and its row share one key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalGroupChatInfo entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
