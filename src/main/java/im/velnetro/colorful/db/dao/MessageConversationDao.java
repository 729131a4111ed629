/*
 * Persists MessageConversation entities, each one summarising a conversation: the two role ids,
 * the channel, its name and avatar, the latest message with its type and time, the unread count,
 * and flags. createTable, Properties, bindValues and readEntity share one column order, 0 to 13.
 * The auto-increment _id is the key; it is assigned on insert and written back into the entity.
 * Only channelId, name, avatar, latestMsg and label may be NULL, and every other column maps to a
 * primitive in a NOT NULL column.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.MessageConversation;

/**
 * DAO for table "MESSAGE_CONVERSATION". Chat conversations of each role, one row per role and
 * channel.
 */
public class MessageConversationDao extends BaseDao<MessageConversation, Long> {

    public static final String TABLENAME = "MESSAGE_CONVERSATION";

    /** Properties of entity MessageConversation; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        public final static Property ReceiveRoleId = new Property(2, long.class, "receiveRoleId", false, "RECEIVE_ROLE_ID");
        public final static Property ChannelId = new Property(3, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property LatestMsg = new Property(7, String.class, "latestMsg", false, "LATEST_MSG");
        public final static Property LatestMsgType = new Property(8, int.class, "latestMsgType", false, "LATEST_MSG_TYPE");
        public final static Property LatestMsgTime = new Property(9, long.class, "latestMsgTime", false, "LATEST_MSG_TIME");
        public final static Property UnreadNumber = new Property(10, int.class, "unreadNumber", false, "UNREAD_NUMBER");
        /**
         * isNotify is a primitive boolean, stored as a NOT NULL INTEGER and read back by comparing
         * it with zero.
         */
        public final static Property IsNotify = new Property(11, boolean.class, "isNotify", false, "IS_NOTIFY");
        public final static Property ExistInChannelStatus = new Property(12, int.class, "existInChannelStatus", false, "EXIST_IN_CHANNEL_STATUS");
        /**
         * The constant name AddedInVersion12 differs from the property name label; queries on the
         * LABEL column use this constant.
         */
        public final static Property AddedInVersion12 = new Property(13, String.class, "label", false, "LABEL");
    }

    public MessageConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // No unique constraint is declared on ROLE_ID and CHANNEL_ID, so the table itself does not
        // enforce one row per role and channel.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MESSAGE_CONVERSATION' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'RECEIVE_ROLE_ID' INTEGER NOT NULL," + // 2: receiveRoleId
                "'CHANNEL_ID' TEXT," + // 3: channelId
                "'TYPE' INTEGER NOT NULL," + // 4: type
                "'NAME' TEXT," + // 5: name
                "'AVATAR' TEXT," + // 6: avatar
                "'LATEST_MSG' TEXT," + // 7: latestMsg
                "'LATEST_MSG_TYPE' INTEGER NOT NULL," + // 8: latestMsgType
                "'LATEST_MSG_TIME' INTEGER NOT NULL," + // 9: latestMsgTime
                "'UNREAD_NUMBER' INTEGER NOT NULL," + // 10: unreadNumber
                "'IS_NOTIFY' INTEGER NOT NULL," + // 11: isNotify
                "'EXIST_IN_CHANNEL_STATUS' INTEGER NOT NULL," + // 12: existInChannelStatus
                "'LABEL' TEXT);"); // 13: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_CONVERSATION'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessageConversation e) {
        // Fourteen values go in column order, id first; getIsNotify fills position 11 and getLabel
        // position 13, matching readEntity.
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getReceiveRoleId(), e.getChannelId(),
                e.getType(), e.getName(), e.getAvatar(), e.getLatestMsg(), e.getLatestMsgType(),
                e.getLatestMsgTime(), e.getUnreadNumber(), e.getIsNotify(),
                e.getExistInChannelStatus(), e.getLabel());
    }

    @Override
    protected MessageConversation readEntity(Cursor cursor, int offset) {
        MessageConversation e = new MessageConversation();
        // Every read is at offset plus column position; with offset 0, unreadNumber comes from
        // column 10 and label from column 13.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setReceiveRoleId(cursor.getLong(offset + 2));
        e.setChannelId(cursor.getString(offset + 3));
        e.setType(cursor.getInt(offset + 4));
        e.setName(cursor.getString(offset + 5));
        e.setAvatar(cursor.getString(offset + 6));
        e.setLatestMsg(cursor.getString(offset + 7));
        e.setLatestMsgType(cursor.getInt(offset + 8));
        e.setLatestMsgTime(cursor.getLong(offset + 9));
        e.setUnreadNumber(cursor.getInt(offset + 10));
        // A stored 1 becomes true and 0 becomes false; any non-zero short counts as true.
        e.setIsNotify(cursor.getShort(offset + 11) != 0);
        e.setExistInChannelStatus(cursor.getInt(offset + 12));
        e.setLabel(cursor.getString(offset + 13));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads just the _id at offset, without building the entity.
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(MessageConversation entity, long rowId) {
        // Writes the new row id into id, so later calls to getKey return it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MessageConversation entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // MessageConversation has a setter for every column, including the id that
        // updateKeyAfterInsert writes.
        return true;
    }
}
