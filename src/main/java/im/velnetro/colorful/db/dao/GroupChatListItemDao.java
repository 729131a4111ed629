/*
 * Converts GroupChatListItem objects to rows of GROUP_CHAT_LIST_ITEM and back. Unlike the other
 * DAOs here, the key is a text group id that the caller supplies, not an autoincrement number.
 * readEntity and readKey both take it from the first column with getString, and getKey returns it.
 * After an insert, updateKeyAfterInsert keeps that id and ignores the database row id.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.GroupChatListItem;

/**
 * DAO for table "GROUP_CHAT_LIST_ITEM". Group chats of each role, keyed by group id.
 */
public class GroupChatListItemDao extends BaseDao<GroupChatListItem, String> {

    public static final String TABLENAME = "GROUP_CHAT_LIST_ITEM";

    /** Properties of entity GroupChatListItem; the number is the column position in createTable. */
    public static class Properties {
        /**
         * The key is a String flagged as primary key, stored as TEXT PRIMARY KEY NOT NULL. The id
         * has to be set on the object before insert, and a second row with the same id is
         * rejected.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MyRoleId = new Property(1, long.class, "myRoleId", false, "MY_ROLE_ID");
    }

    public GroupChatListItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'GROUP_CHAT_LIST_ITEM' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
                "'MY_ROLE_ID' INTEGER NOT NULL);"); // 1: myRoleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_CHAT_LIST_ITEM'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GroupChatListItem e) {
        // Only two values: the text id first, then myRoleId, matching the createTable column
        // order.
        SqlBind.bind(stmt, e.getId(), e.getMyRoleId());
    }

    @Override
    protected GroupChatListItem readEntity(Cursor cursor, int offset) {
        GroupChatListItem e = new GroupChatListItem();
        // The key is read with plain getString, not SqlBind.optLong, because the column is TEXT.
        e.setId(cursor.getString(offset));
        e.setMyRoleId(cursor.getLong(offset + 1));
        return e;
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    protected String updateKeyAfterInsert(GroupChatListItem entity, long rowId) {
        // Returns the entity's own text id and leaves the entity unchanged. The rowId SQLite
        // assigned is not used, because the text column, not the row id, identifies the row.
        return entity.getId();
    }

    @Override
    protected String getKey(GroupChatListItem entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
