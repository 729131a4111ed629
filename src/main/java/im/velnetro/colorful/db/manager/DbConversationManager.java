/*
 * Reads and writes MessageConversation rows through the application's DaoSession, where a
 * conversation is identified by role id and channel id rather than by its row id.
 * getConversationByChannelId is the lookup the other methods build on: saveConversation uses it to
 * reuse the stored row id, and the two update methods load the stored row, change fields and write
 * it back through the private update. Each database call prints and swallows its exception.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.MessageConversationDao;
import im.velnetro.colorful.util.LogUtil;

/**
 * Static helpers over the chat conversations: one row per role and channel. Failures are printed
 * and read as "no conversation".
 */
public class DbConversationManager {
    private static final String TAG = DbConversationManager.class.getSimpleName();

    /** The conversation of this role on this channel, or null. */
    public static MessageConversation getConversationByChannelId(long roleId, String channelId) {
        try {
            return ColorfulApplication.getDaoSession().getMessageConversationDao().queryBuilder()
                    .where(MessageConversationDao.Properties.RoleId.eq(roleId),
                            MessageConversationDao.Properties.ChannelId.eq((Object) channelId))
                    .limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Inserts the conversation, or writes it over the stored one of the same role and channel. */
    public static void saveConversation(MessageConversation conversation) {
        long start = System.currentTimeMillis();
        try {
            MessageConversation stored = getConversationByChannelId(conversation.getRoleId(), conversation.getChannelId());
            if (stored != null) {
                // Taking the stored id makes insertOrReplace overwrite that row instead of adding
                // a second one for the same role and channel.
                conversation.setId(stored.getId());
            }
            ColorfulApplication.getDaoSession().getMessageConversationDao().insertOrReplace(conversation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "saveConversation() cost time " + (System.currentTimeMillis() - start));
    }

    /**
     * Removes the conversations of every role, not only the current one.
     */
    public static void deleteAllConversations() {
        try {
            ColorfulApplication.getDaoSession().getMessageConversationDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the latest message of a stored conversation: its time, text and type and the receiving
     * role; unreadIncrement is added to the unread count (after clearing it if resetUnread), and a
     * non-null name replaces the stored one. Does nothing when there is no such conversation.
     */
    public static void updateLatestMessageAndReceiver(long roleId, String channelId, long time, String content, int type,
                                                      int unreadIncrement, boolean resetUnread, String name, long receiveRoleId) {
        MessageConversation conversation = getConversationByChannelId(roleId, channelId);
        if (conversation == null) {
            return;
        }
        conversation.setLatestMsgTime(time);
        conversation.setLatestMsg(content);
        conversation.setLatestMsgType(type);
        // With 3 unread and an increment of 1 this stores 4, or 1 when resetUnread is true.
        conversation.setUnreadNumber((resetUnread ? 0 : conversation.getUnreadNumber()) + unreadIncrement);
        if (name != null) {
            conversation.setName(name);
        }
        conversation.setReceiveRoleId(receiveRoleId);
        update(conversation);
    }

    /** Sets the text and type of the latest message of a stored conversation, keeping its time. */
    public static void updateLatestMessage(long roleId, String channelId, String content, int type) {
        // Unlike updateLatestMessageAndReceiver, the unread count, time, name and receiver stay as
        // stored.
        MessageConversation conversation = getConversationByChannelId(roleId, channelId);
        if (conversation != null) {
            conversation.setLatestMsg(content);
            conversation.setLatestMsgType(type);
            update(conversation);
        }
    }

    /**
     * Used by both update methods; a failed write is printed and the loaded object keeps its
     * changed fields.
     */
    private static void update(MessageConversation conversation) {
        try {
            ColorfulApplication.getDaoSession().getMessageConversationDao().update(conversation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The conversations of the role, latest message first; empty when the query fails. */
    public static java.util.List<MessageConversation> getConversations(long roleId) {
        try {
            return ColorfulApplication.getDaoSession().getMessageConversationDao().queryBuilder()
                    .where(MessageConversationDao.Properties.RoleId.eq(roleId))
                    .orderDesc(MessageConversationDao.Properties.LatestMsgTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh empty list, so callers can iterate without a null check.
        return new java.util.ArrayList<MessageConversation>();
    }
}
