/*
 * Static helpers that store, read, update and delete chat messages in the greenDAO LocalMessageObj
 * table, reached through the DAO session that ColorfulApplication holds. Incoming MessageObj
 * values are turned into LocalMessageObj rows by MessageConverter before insertion, and reads
 * convert back, dropping rows that convert to null. Most queries are scoped by user id and channel
 * id (Cid), and the paging methods treat an anchor of -1 as "no anchor". A sent message is tracked
 * by its TempID: updateMessageStateToSendSuccess overwrites its Id and Date, which
 * updateMessageSendFailure then compares against. Most methods catch and print exceptions,
 * returning null, an empty list, 0 or nothing, and log their elapsed time.
 */
package im.velnetro.colorful.db.manager;

import android.database.Cursor;

import de.greenrobot.dao.query.QueryBuilder;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.LocalMessageObj;
import im.velnetro.colorful.db.dao.LocalMessageObjDao;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbMessageManager {

    /**
     * Log tag for every debug line here; it is the simple class name.
     */
    private static final String TAG = DbMessageManager.class.getSimpleName();

    /**
     * Converts one MessageObj and inserts it. A null argument is skipped but the elapsed time is
     * still logged, and an insert failure is printed and swallowed, so the caller cannot tell
     * whether the row was stored.
     */
    public static void saveMessageObj(MessageObj messageObj) {
        long start = System.currentTimeMillis();
        if (messageObj != null) {
            LocalMessageObj localMessageObj = MessageConverter.toLocalMessageObj(messageObj);
            try {
                ColorfulApplication.getDaoSession().getLocalMessageObjDao().insert(localMessageObj);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        LogUtil.debug(TAG, "saveMessage(MessageObj) cost time " + (System.currentTimeMillis() - start));
    }

    /**
     * Inserts an already-converted row directly, bypassing MessageConverter; any failure is
     * printed and swallowed.
     */
    public static void saveLocalMessageObj(LocalMessageObj localMessageObj) {
        try {
            long start = System.currentTimeMillis();
            ColorfulApplication.getDaoSession().getLocalMessageObjDao().insert(localMessageObj);
            LogUtil.debug(TAG, "saveMessage(LocalMessageObj) cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty lists do nothing; otherwise every element is converted first and the whole
     * batch goes to saveLocalMessageObjList, so it is inserted in one transaction.
     */
    public static void saveMessageObjList(List<MessageObj> messageObjs) {
        if (messageObjs != null && messageObjs.size() > 0) {
            List<LocalMessageObj> localMessageObjs = new ArrayList<>();
            for (MessageObj messageObj : messageObjs) {
                localMessageObjs.add(MessageConverter.toLocalMessageObj(messageObj));
            }
            saveLocalMessageObjList(localMessageObjs);
        }
    }

    public static void saveLocalMessageObjList(List<LocalMessageObj> localMessageObjs) {
        try {
            long start = System.currentTimeMillis();
            // insertInTx runs all inserts in one database transaction, so a failure part-way
            // leaves none of the batch stored; the exception is only printed.
            ColorfulApplication.getDaoSession().getLocalMessageObjDao().insertInTx(localMessageObjs);
            LogUtil.debug(TAG, "saveMessageList() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages one channel's history for one user: raw rows come from getNativeMessageObjList in
     * ascending order, each is converted back to a MessageObj and null conversions are dropped.
     * Always returns a list, empty when the query failed or matched nothing.
     */
    public static List<MessageObj> getMessageObjListByChannelId(long userId, String channelId, long anchorDate, int msgLimit, List<Long> notNullMessageDates) {
        long start = System.currentTimeMillis();
        List<LocalMessageObj> localMessageObjs = getNativeMessageObjList(userId, channelId, anchorDate, msgLimit, notNullMessageDates);
        List<MessageObj> messageObjs = new ArrayList<>();
        if (localMessageObjs != null && localMessageObjs.size() > 0) {
            for (LocalMessageObj localMessageObj : localMessageObjs) {
                MessageObj messageObj = MessageConverter.toMessageObj(localMessageObj);
                if (messageObj != null) {
                    messageObjs.add(messageObj);
                }
            }
        }
        LogUtil.debug(TAG, "getMessageObjListByChannelId() cost time " + (System.currentTimeMillis() - start));
        return messageObjs;
    }

    /**
     * Returns up to msgLimit rows for the channel and user, oldest first, or null if the query
     * throws. An anchorDate of -1 means start from the newest row; any other value keeps rows
     * whose Id is at most anchorDate and whose AutoID is in notNullMessageDates.
     */
    public static List<LocalMessageObj> getNativeMessageObjList(long userId, String channelId, long anchorDate, int msgLimit, List<Long> notNullMessageDates) {
        List<LocalMessageObj> localMessageObjs = null;
        try {
            long start = System.currentTimeMillis();
            // Sorting newest first before the limit picks the latest msgLimit rows; Id decides
            // first and AutoID breaks ties between equal Ids.
            QueryBuilder<LocalMessageObj> l_localMessageObjs = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().limit(msgLimit)
                    .orderDesc(LocalMessageObjDao.Properties.Id, LocalMessageObjDao.Properties.AutoID);
            if (anchorDate == -1) {
                l_localMessageObjs.where(LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId));
            } else {
                l_localMessageObjs.where(LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId), LocalMessageObjDao.Properties.Id.le(anchorDate), LocalMessageObjDao.Properties.AutoID.in(notNullMessageDates));
            }
            localMessageObjs = l_localMessageObjs.list();
            // Reversing turns the newest-first page into ascending order. Example: with Id 1 to 50
            // stored and msgLimit 20, the query yields 50 down to 31 and the list becomes 31 up to
            // 50.
            Collections.reverse(localMessageObjs);
            LogUtil.debug(TAG, "size is " + localMessageObjs.size());
            LogUtil.debug(TAG, "getNativeMessgeObjListByChannelId() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localMessageObjs;
    }

    /**
     * Keyword search within one channel for one user; each matching row is converted and null
     * conversions are dropped, so the result is an empty list on no match or failure.
     */
    public static List<MessageObj> getMessageObjListByKeyWords(long userId, String channelId, String keyWord) {
        long start = System.currentTimeMillis();
        List<LocalMessageObj> localMessageObjs = getNativeMessageObjListByKeyWords(userId, channelId, keyWord);
        List<MessageObj> messageObjs = new ArrayList<>();
        if (localMessageObjs != null && localMessageObjs.size() > 0) {
            for (LocalMessageObj localMessageObj : localMessageObjs) {
                MessageObj messageObj = MessageConverter.toMessageObj(localMessageObj);
                if (messageObj != null) {
                    messageObjs.add(messageObj);
                }
            }
        }
        LogUtil.debug(TAG, "getMessageObjListByChannelIdAndKeyWords() cost time " + (System.currentTimeMillis() - start));
        return messageObjs;
    }

    public static List<LocalMessageObj> getNativeMessageObjListByKeyWords(long userId, String channelId, String keyWord) {
        List<LocalMessageObj> localMessageObjs = null;
        try {
            long start = System.currentTimeMillis();
            // The keyword is wrapped in % on both sides so it matches anywhere inside Text, and
            // rows whose Type is 9 are excluded; no order or limit is set, so every match is
            // returned in the order the database yields.
            localMessageObjs = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().where(LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId), LocalMessageObjDao.Properties.Text.like("%" + keyWord + "%"), LocalMessageObjDao.Properties.Type.notEq(9)).list();
            LogUtil.debug(TAG, "getNativeMessgeObjListByChannelIdAndKeyWords() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localMessageObjs;
    }

    /**
     * Converts the page from searchUpNativeMessageObjListByChannelId; the conversion loop is
     * inside the try, so a converter exception returns the messages converted so far instead of
     * reaching the caller.
     */
    public static List<MessageObj> searchUpMessageObjListByChannelId(long userId, String channelId, long anchorDate) {
        List<MessageObj> messageObjs = new ArrayList<>();
        try {
            long start = System.currentTimeMillis();
            List<LocalMessageObj> localMessageObjs = searchUpNativeMessageObjListByChannelId(userId, channelId, anchorDate);
            if (localMessageObjs != null && localMessageObjs.size() > 0) {
                for (LocalMessageObj localMessageObj : localMessageObjs) {
                    MessageObj messageObj = MessageConverter.toMessageObj(localMessageObj);
                    if (messageObj != null) {
                        messageObjs.add(messageObj);
                    }
                }
            }
            LogUtil.debug(TAG, "searchUpMessageObjListByChannelId() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageObjs;
    }

    /**
     * Converts the page from searchNativeMessageObjListByChannelId, dropping null conversions;
     * unlike searchUpMessageObjListByChannelId the loop has no try, so a converter exception
     * reaches the caller.
     */
    public static List<MessageObj> searchMessageObjListByChannelId(long userId, String channelId, long anchorDate) {
        long start = System.currentTimeMillis();
        List<LocalMessageObj> localMessageObjs = searchNativeMessageObjListByChannelId(userId, channelId, anchorDate);
        List<MessageObj> messageObjs = new ArrayList<>();
        if (localMessageObjs != null && localMessageObjs.size() > 0) {
            for (LocalMessageObj localMessageObj : localMessageObjs) {
                MessageObj messageObj = MessageConverter.toMessageObj(localMessageObj);
                if (messageObj != null) {
                    messageObjs.add(messageObj);
                }
            }
        }
        LogUtil.debug(TAG, "searchMessageObjListByChannelId() cost time " + (System.currentTimeMillis() - start));
        return messageObjs;
    }

    /**
     * Pages forward: up to 10 rows ordered by AutoID ascending. Here anchorDate is compared with
     * AutoID and the bound is inclusive, so the anchor row comes first. Example: anchor 40 with
     * AutoID 38 to 60 stored gives 40 through 49; -1 starts from the oldest row.
     */
    public static List<LocalMessageObj> searchNativeMessageObjListByChannelId(long userId, String channelId, long anchorDate) {
        List<LocalMessageObj> localMessageObjs = null;
        try {
            long start = System.currentTimeMillis();
            QueryBuilder<LocalMessageObj> l_localMessageObjs = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().limit(10)
                    .orderAsc(LocalMessageObjDao.Properties.AutoID);
            if (anchorDate == -1) {
                l_localMessageObjs.where(LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId));
            } else {
                l_localMessageObjs.where(LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId), LocalMessageObjDao.Properties.AutoID.ge(anchorDate));
            }
            localMessageObjs = l_localMessageObjs.list();
            LogUtil.debug(TAG, "searchNativeMessgeObjListByChannelId() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localMessageObjs;
    }

    /**
     * Pages backward: the 10 rows with AutoID strictly below anchorDate, so the anchor row is
     * excluded and a forward page from the same anchor does not overlap it. An anchor of -1 gives
     * the 10 newest rows.
     */
    public static List<LocalMessageObj> searchUpNativeMessageObjListByChannelId(long userId, String channelId, long anchorDate) {
        List<LocalMessageObj> localMessageObjs = null;
        try {
            long start = System.currentTimeMillis();
            QueryBuilder<LocalMessageObj> l_localMessageObjs = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().limit(10)
                    .orderDesc(LocalMessageObjDao.Properties.AutoID);
            if (anchorDate == -1) {
                l_localMessageObjs.where(LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId));
            } else {
                l_localMessageObjs.where(LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId), LocalMessageObjDao.Properties.AutoID.lt(anchorDate));
            }
            localMessageObjs = l_localMessageObjs.list();
            // The query runs newest first so the limit keeps the rows nearest the anchor;
            // reversing restores ascending order. Example: anchor 40 yields 39 down to 30,
            // returned as 30 up to 39.
            Collections.reverse(localMessageObjs);
            LogUtil.debug(TAG, "searchUpNativeMessgeObjListByChannelId() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localMessageObjs;
    }

    /**
     * Converts the newest row of the channel; that row is null when the channel has none or the
     * query failed, and the null is passed to MessageConverter as is.
     */
    public static MessageObj getLatestMessageObj(long userId, String channelId) {
        return MessageConverter.toMessageObj(getLatestLocalMessageObj(userId, channelId));
    }

    public static LocalMessageObj getLatestLocalMessageObj(long userId, String channelId) {
        LocalMessageObj localMessageObj = null;
        try {
            long start = System.currentTimeMillis();
            // Newest is decided by Id, as in getNativeMessageObjList; limit(1) keeps unique() from
            // seeing more than one row, so it yields that row or null.
            localMessageObj = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder()
                    .where(LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId)).orderDesc(LocalMessageObjDao.Properties.Id)
                    .limit(1).unique();
            LogUtil.debug(TAG, "getLatestLocalMessageObjByChannelId() cost time "
                    + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localMessageObj;
    }

    /**
     * Counts the user's messages in the channel whose sender is not the user and whose Type is not
     * 9. The long count is narrowed to int, and 0 is returned when the query fails.
     */
    public static int getUnReadMessageCount(long userId, String channelId) {
        int count = 0;
        try {
            long start = System.currentTimeMillis();
            count = (int) ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder()
                    .where(LocalMessageObjDao.Properties.UserId.eq(userId),
                            LocalMessageObjDao.Properties.Cid.eq((Object) channelId),
                            LocalMessageObjDao.Properties.Type.notEq(9),
                            LocalMessageObjDao.Properties.SenderId.notEq(userId))
                    .count();
            LogUtil.debug(TAG, "getUnReadMessageCount() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns which of the given ids already have a stored row, matching the Id column across all
     * users and channels. The query is DISTINCT, so repeated ids give one entry each, and order
     * follows the cursor, not the input. On failure the ids read so far are returned; a null list
     * ends in the catch and yields an empty list.
     */
    public static List<Long> filterExistingMessageIds(List<Long> messageIds) {
        long start = System.currentTimeMillis();
        List<Long> resultIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            String idListStr = buildIdInClause(messageIds);
            // The ids are written into the SQL text as the IN list built by buildIdInClause rather
            // than passed as bound arguments.
            String whereClause = LocalMessageObjDao.Properties.Id.columnName + " IN " + idListStr;
            cursor = ColorfulApplication.getDaoSession().getDatabase().query(true,
                    ColorfulApplication.getDaoSession().getLocalMessageObjDao().getTablename(),
                    new String[]{LocalMessageObjDao.Properties.Id.columnName}, whereClause,
                    null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    long messageId = cursor.getLong(cursor.getColumnIndex(LocalMessageObjDao.Properties.Id.columnName));
                    resultIds.add(messageId);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        LogUtil.debug(TAG, "getMessageIdList() cost time -->" + (System.currentTimeMillis() - start));
        LogUtil.debug(TAG, "getMessageIdList() size is  -->" + resultIds.size());
        return resultIds;
    }

    /**
     * Joins the ids with commas inside parentheses. Example: [3, 7, 9] gives (3,7,9); an empty
     * list gives ().
     */
    private static String buildIdInClause(List<Long> ids) {
        StringBuilder result = new StringBuilder();
        result.append("(");
        int size = ids.size();
        for (int i = 0; i < size; i++) {
            result.append(ids.get(i));
            if (i < size - 1)
                result.append(",");
        }
        result.append(")");
        return result.toString();
    }

    /**
     * Deletes the message whose TempID equals messageDate in this channel for this user, first
     * repairing the conversation's latest-message summary if that message is the newest. The two
     * newest rows with Type not 9 are read before deleting: if the first has the target TempID,
     * the second becomes the summary, or with no second row the summary is reset. Reading first
     * matters, since after the delete the target could no longer be recognised as newest.
     */
    public static void deleteMessageObjById(long userId, String channelId, long messageDate) {
        try {
            long start = System.currentTimeMillis();
            List<LocalMessageObj> localMessageObjList = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder()
                    .orderDesc(LocalMessageObjDao.Properties.Id, LocalMessageObjDao.Properties.AutoID)
                    .where(LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId), LocalMessageObjDao.Properties.Type.notEq(9))
                    .limit(2).list();
            // When the target is not the newest row, the summary is left untouched and only the
            // delete below runs.
            if (localMessageObjList != null && localMessageObjList.size() > 0 && localMessageObjList.get(0).getTempID() == messageDate) {
                if (localMessageObjList.size() == 2) {
                    LocalMessageObj message = localMessageObjList.get(1);
                    DbConversationManager.updateLatestMessageAndReceiver(userId, channelId, message.getTime(),
                            ColorfulMessageService.getMessageContent(MessageConverter.toMessageObj(message)),
                            message.getType(), 0, false, null, ColorfulApplication.getCurrentRole().getId());
                } else {
                    DbConversationManager.updateLatestMessage(ColorfulApplication.getCurrentRole().getId(), channelId, "", 1);
                }
            }
            // The delete runs in every case, removing all rows with this TempID in the channel for
            // the user; cached entity instances are left in the DAO identity scope.
            ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().where(LocalMessageObjDao.Properties.TempID.eq(messageDate), LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
            LogUtil.debug(TAG, "deleteMessageObjById() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every stored message for all users and channels.
     */
    public static void deleteMessages() {
        try {
            long start = System.currentTimeMillis();
            ColorfulApplication.getDaoSession().getLocalMessageObjDao().deleteAll();
            LogUtil.debug(TAG, "deleteMessages() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearMessageChatByChannelId(long userId, String channelId) {
        try {
            long start = System.currentTimeMillis();
            // Clears one channel's history for one user; already loaded entities are not detached,
            // so instances in memory outlive their deleted rows.
            ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().where(LocalMessageObjDao.Properties.Cid.eq((Object) channelId), LocalMessageObjDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
            LogUtil.debug(TAG, "clearMessageChatByChannelId() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the four media URLs from messageObj.content.body onto the row found by TempID alone.
     * unique() throws when several rows share that TempID, and that, like a null content, is
     * printed and swallowed.
     */
    public static void updateMessageUrl(MessageObj messageObj) {
        try {
            if (messageObj != null) {
                long start = System.currentTimeMillis();
                LocalMessageObj localMessageObj = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().where(LocalMessageObjDao.Properties.TempID.eq(messageObj.content.tempID)).unique();
                if (localMessageObj != null) {
                    localMessageObj.setImageUrl(messageObj.content.body.imageUrl);
                    localMessageObj.setVoiceUrl(messageObj.content.body.voiceUrl);
                    localMessageObj.setVideoImageUrl(messageObj.content.body.videoImageUrl);
                    localMessageObj.setVideoUrl(messageObj.content.body.videoUrl);
                    ColorfulApplication.getDaoSession().getLocalMessageObjDao().update(localMessageObj);
                } else {
                    LogUtil.debug(TAG, "updateMessageUrl()-->" + " localMessageObj is null");
                }
                LogUtil.debug(TAG, "updateMessageUrl() cost time " + (System.currentTimeMillis() - start));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the row by TempID alone, as updateMessageUrl does, and clears its IsUnRead flag; a
     * missing row is only logged.
     */
    public static void updateMessageRead(MessageObj messageObj) {
        try {
            if (messageObj != null) {
                long start = System.currentTimeMillis();
                LocalMessageObj localMessageObj = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().where(LocalMessageObjDao.Properties.TempID.eq(messageObj.content.tempID)).unique();
                if (localMessageObj != null) {
                    localMessageObj.setIsUnRead(false);
                    ColorfulApplication.getDaoSession().getLocalMessageObjDao().update(localMessageObj);
                } else {
                    LogUtil.debug(TAG, "updateMessageRead()-->" + " localMessageObj is null");
                }
                LogUtil.debug(TAG, "updateMessageRead() cost time " + (System.currentTimeMillis() - start));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears IsUnRead like updateMessageRead, but finds the row with load(), which looks it up by
     * the DAO primary key using messageObj.autoID instead of TempID.
     */
    public static void readMessageObj(MessageObj messageObj) {
        if (messageObj != null) {
            try {
                long start = System.currentTimeMillis();
                LocalMessageObj localMessageObj = ColorfulApplication.getDaoSession().getLocalMessageObjDao().load(messageObj.autoID);
                if (localMessageObj != null) {
                    localMessageObj.setIsUnRead(false);
                    ColorfulApplication.getDaoSession().getLocalMessageObjDao().update(localMessageObj);
                }
                LogUtil.debug(TAG, "readMessageObj() cost time " + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This sets only the failure icon. It neither clears isSendingSuccess nor compares the row's
     * date, unlike updateMessageSendFailure.
     */
    public static void updateMessageStateByMessageDate(long messageDate) {
        try {
            long start = System.currentTimeMillis();
            // The row is found by TempID only, with no channel filter.
            LocalMessageObj localMessageObj = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().where(LocalMessageObjDao.Properties.TempID.eq(messageDate)).unique();
            if (localMessageObj != null) {
                localMessageObj.setIsShowFailureIcon(true);
                ColorfulApplication.getDaoSession().getLocalMessageObjDao().update(localMessageObj);
            } else {
                LogUtil.debug(TAG, "updateMessageStateByMessageDate()-->" + " localMessageObj is null");
            }
            LogUtil.debug(TAG, "updateMessageStateByMessageDate() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a pending message as sent only when its body reports isSendingSuccess as true; null or
     * false leaves the row unchanged. The row is matched by both TempID and channel id, and a null
     * messageObj or content is caught and printed.
     */
    public static void updateMessageStateToSendSuccess(MessageObj messageObj) {
        long start = System.currentTimeMillis();
        try {
            // The null check comes first because unboxing a null Boolean would throw.
            if (messageObj.content.body.isSendingSuccess != null && messageObj.content.body.isSendingSuccess) {
                LocalMessageObj localMessageObj = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().where(LocalMessageObjDao.Properties.TempID.eq(messageObj.content.tempID), LocalMessageObjDao.Properties.Cid.eq((Object) messageObj.content.cid)).unique();
                if (localMessageObj != null) {
                    // Id and Date are overwritten with the values carried by messageObj, so a
                    // later updateMessageSendFailure keyed on the old date finds a different Date
                    // and leaves the row alone.
                    localMessageObj.setId(messageObj.id);
                    localMessageObj.setDate(messageObj.date);
                    localMessageObj.setIsSendingSuccess(true);
                    // Clearing the failure icon undoes an earlier updateMessageStateByMessageDate
                    // or updateMessageSendFailure on the same row.
                    localMessageObj.setIsShowFailureIcon(false);
                    ColorfulApplication.getDaoSession().getLocalMessageObjDao().update(localMessageObj);
                } else {
                    LogUtil.debug(TAG, "updateMessageStateToSendSucess()-->" + " localMessageObj is null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "updateMessageStateToSendSucess() cost time " + (System.currentTimeMillis() - start));
    }

    /**
     * Marks a message as failed only while it keeps its original date; messageDate 0 is skipped.
     * Example: a row with TempID 1000 and Date 1000 is flagged by a call with 1000, but after
     * updateMessageStateToSendSuccess sets its Date to 2000 the same call finds the row, sees 1000
     * != 2000 and leaves it marked as sent.
     */
    public static void updateMessageSendFailure(long messageDate) {
        long start = System.currentTimeMillis();
        if (messageDate != 0) {
            try {
                LocalMessageObj localMessageObj = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().where(LocalMessageObjDao.Properties.TempID.eq(messageDate)).unique();
                if (localMessageObj != null && messageDate == localMessageObj.getDate()) {
                    localMessageObj.setIsShowFailureIcon(true);
                    localMessageObj.setIsSendingSuccess(false);
                    ColorfulApplication.getDaoSession().getLocalMessageObjDao().update(localMessageObj);
                } else {
                    // This branch also runs when the row exists but its Date differs, so the same
                    // log line covers both cases.
                    LogUtil.debug(TAG, "updateMessageSendFailure()-->" + " localMessageObj is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.debug(TAG, "updateMessageSendFailure() cost time " + (System.currentTimeMillis() - start));
    }

    public static boolean isMessageExpired(long newMessageDate, String channelId, long userId) {
        // The comparison is against the channel's newest stored message by Id; with no stored
        // message the result is true.
        MessageObj messageObj = getLatestMessageObj(userId, channelId);
        // more than three minutes after the latest stored message
        if (messageObj == null || newMessageDate - messageObj.date > 180000L) {
            // Example: latest date 1,000,000 and new date 1,180,001 differ by 180,001, over the
            // limit, so true; a new date of 1,180,000 is not over it and falls through to false.
            return true;
        }
        return false;
    }

    /**
     * Rewrites nickname and avatar on the sender's 100 newest rows by Id, across every channel and
     * user; older rows keep their old values. updateInTx writes all changes in one transaction.
     */
    public static void updateMsgSenderAvatar(long senderId, String nickName, String avatar) {
        try {
            long start = System.currentTimeMillis();
            List<LocalMessageObj> localMessageObjs = ColorfulApplication.getDaoSession().getLocalMessageObjDao().queryBuilder().where(LocalMessageObjDao.Properties.SenderId.eq(senderId)).limit(100)
                    .orderDesc(LocalMessageObjDao.Properties.Id)
                    .list();
            for (LocalMessageObj localMessageObj : localMessageObjs) {
                localMessageObj.setAvatar(avatar);
                localMessageObj.setNick_name(nickName);
            }
            ColorfulApplication.getDaoSession().getLocalMessageObjDao().updateInTx(localMessageObjs);
            LogUtil.debug(TAG, "updateMsgSenderAvatar() cost time " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
