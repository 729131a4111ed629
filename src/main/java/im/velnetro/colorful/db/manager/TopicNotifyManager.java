/*
 * Stores comment and reply notifications for each receiving role (toRid) and lets listeners hear
 * about new ones. The list queries return newest first by id, capped at 20 rows, and unread state
 * is tracked through the isRead flag. Errors are caught and printed, and then surface as an empty
 * list, zero, false or null. The listener list is a lazily created static list shared across the
 * process. saveCommentNotify does not fire it, so callers that store a notification must call
 * notifyListeners themselves.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.TopicNotify;
import im.velnetro.colorful.db.dao.TopicNotifyDao;
import im.velnetro.colorful.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicNotifyManager {
    /**
     * Null until the first addListener. Because it is static, listeners stay registered until
     * removeListener is called.
     */
    private static List<TopicNotifyListener> listeners;

    /**
     * 获取评论回复通知
     *
     * @param roleID     当前角色ID
     * @param TopicNotifyId 通知ID
     * @return 通知列表
     */
    public static List<TopicNotify> getCommentNotifys(long roleID, long TopicNotifyId) {
        // Cursor paging returns up to 20 rows with id below TopicNotifyId, newest first. With ids
        // 1 to 50, passing 51 yields 50 down to 31, and passing 31 (the last id seen) yields 30
        // down to 11.
        long start = System.currentTimeMillis();
        // Starts as an empty list, so a failed query returns an empty list rather than null.
        List<TopicNotify> ret = new ArrayList<TopicNotify>();
        try {
            ret = ColorfulApplication.getDaoSession().getTopicNotifyDao().queryBuilder()
                    .where(TopicNotifyDao.Properties.toRid.eq(roleID),
                            TopicNotifyDao.Properties.id.lt(TopicNotifyId))
                    .orderDesc(TopicNotifyDao.Properties.id)
                    .limit(20)
                    .list();
            long end = System.currentTimeMillis();
            LogUtil.debug("DbTopicCommentNotifyManager", "getCommentNotifys() cost time " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 清空评论提示
     *
     * @param roleID 当前角色ID
     */
    public static void cleanCommentNotify(long roleID) {
        long start = System.currentTimeMillis();
        try {
            // Removes every notification for the role, read or unread, in one SQL delete without
            // detaching cached entities.
            ColorfulApplication.getDaoSession().getTopicNotifyDao().queryBuilder().where(TopicNotifyDao.Properties.toRid.eq(roleID)).buildDelete().executeDeleteWithoutDetachingEntities();
            long end = System.currentTimeMillis();
            LogUtil.debug("DbTopicCommentNotifyManager", "cleanCommentNotify() cost time " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置通知监听
     *
     * @param listener 监听器
     */
    public static void addListener(TopicNotifyListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // contains compares with equals, so adding the same listener twice registers it only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除通知监听
     *
     * @param listener 监听器
     */
    public static void removeListener(TopicNotifyListener listener) {
        if (listeners != null) {
            // Calling this before any addListener, or with a listener that was never added,
            // changes nothing.
            listeners.remove(listener);
        }
    }

    /**
     * 当数据库中新存入社交圈通知时候，通知监听器
     *
     * @param notify 社交圈通知
     */
    public static void notifyListeners(TopicNotify notify) {
        if (listeners == null) {
            return;
        }

        // Listeners run in registration order on the caller's thread. A callback must not add or
        // remove listeners, because the ArrayList iterator would then throw
        // ConcurrentModificationException.
        for (TopicNotifyListener listener : listeners) {
            listener.onTopicNotify(notify);
        }

    }

    /**
     * 看是否已经存在相同的comment notify了
     *
     * @param sid  subject id
     * @param cid  pcommentId
     * @param fid  commentId
     * @param type 类型
     * @return 是否存在
     */
    public static boolean hasCommentNotify(long sid, long cid, long fid, int type) {
        long count = 0;
        try {
            // fid is matched against the rid column. Any exception leaves count at 0, so an error
            // reads as no existing notification.
            count = ColorfulApplication.getDaoSession().getTopicNotifyDao().queryBuilder().where(
                    TopicNotifyDao.Properties.sid.eq(sid),
                    TopicNotifyDao.Properties.cid.eq(cid),
                    TopicNotifyDao.Properties.rid.eq(fid),
                    TopicNotifyDao.Properties.type.eq(type))
                    .count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count != 0;
    }

    /**
     * 获取未读的评论回复通知
     *
     * @param roleID 当前角色ID
     * @return 通知列表
     */
    public static List<TopicNotify> getUnReadCommentNotifys(long roleID) {
        long start = System.currentTimeMillis();
        List<TopicNotify> ret = new ArrayList<TopicNotify>();
        try {
            // No id bound here, unlike getCommentNotifys; only toRid and isRead false narrow it.
            ret = ColorfulApplication.getDaoSession().getTopicNotifyDao().queryBuilder().where(
                    TopicNotifyDao.Properties.toRid.eq(roleID),
                    TopicNotifyDao.Properties.isRead.eq(false))
                    .orderDesc(TopicNotifyDao.Properties.id)
                    .limit(20)
                    .list();
            long end = System.currentTimeMillis();
            LogUtil.debug("DbTopicCommentNotifyManager", "getUnReadCommentNotifys() cost time " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 保存评论提示
     *
     * @param TopicNotify 通知
     */
    public static void saveCommentNotify(TopicNotify TopicNotify) {
        long start = System.currentTimeMillis();
        try {
            // This is a plain insert, so a row whose key already exists makes the insert throw,
            // and that error is only printed.
            ColorfulApplication.getDaoSession().getTopicNotifyDao().insert(TopicNotify);
            long end = System.currentTimeMillis();
            LogUtil.debug("DbTopicCommentNotifyManager", "saveCommentNotify() cost time " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已读的评论通知
     *
     * @return 通知列表
     */
    public static List<TopicNotify> getReadCommentNotifys(long losRid) {
        long start = System.currentTimeMillis();
        List<TopicNotify> ret = new ArrayList<TopicNotify>();
        try {
            // Mirrors the unread query with isRead true: it returns up to 20 read notifications,
            // newest first.
            ret = ColorfulApplication.getDaoSession().getTopicNotifyDao().queryBuilder()
                    .where(TopicNotifyDao.Properties.toRid.eq(losRid), TopicNotifyDao.Properties.isRead.eq(true))
                    .orderDesc(TopicNotifyDao.Properties.id)
                    .limit(20)
                    .list();
            long end = System.currentTimeMillis();
            LogUtil.debug("DbTopicCommentNotifyManager", "getUnReadCommentNotifys() cost time " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 删除评论提示
     *
     * @param TopicNotify 通知
     */
    public static void deleteCommentNotify(TopicNotify TopicNotify) {
        long start = System.currentTimeMillis();
        try {
            // delete uses the entity's key to choose the row to remove.
            ColorfulApplication.getDaoSession().getTopicNotifyDao().delete(TopicNotify);
            long end = System.currentTimeMillis();
            LogUtil.debug("DbTopicCommentNotifyManager", "deleteCommentNotify() cost time " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最新未读提示信息
     *
     * @param roleID 当前角色
     * @return 通知
     */
    public static TopicNotify getCommentNotify(long roleID) {
        long start = System.currentTimeMillis();
        TopicNotify notify = null;
        try {
            // limit(1) keeps unique() from seeing more than one row. The result is the newest
            // unread notification, or null when none exists or the query fails.
            notify = ColorfulApplication.getDaoSession().getTopicNotifyDao().queryBuilder()
                    .where(TopicNotifyDao.Properties.toRid.eq(roleID), TopicNotifyDao.Properties.isRead.eq(false))
                    .orderDesc(TopicNotifyDao.Properties.id)
                    .limit(1)
                    .unique();
            long end = System.currentTimeMillis();
            LogUtil.debug("DbTopicCommentNotifyManager", "getCommentNotify() cost time " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notify;
    }

    /**
     * 获取社交圈提示信息（最多20条）
     *
     * @param toRId 当前角色
     * @return 通知列表
     */
    public static List<TopicNotify> getAllCommentNotifys(long toRId) {
        long start = System.currentTimeMillis();
        List<TopicNotify> ret = new ArrayList<TopicNotify>();
        try {
            // No order is set, so which 20 rows come back is left to the database.
            ret = ColorfulApplication.getDaoSession().getTopicNotifyDao().queryBuilder()
                    .where(TopicNotifyDao.Properties.toRid.eq(toRId)).limit(20).list();
            long end = System.currentTimeMillis();
            LogUtil.debug("DbTopicCommentNotifyManager", "getCommentNotifys() cost time " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 获取未读提示信息个数
     *
     * @param toRId 当前角色
     * @return 未读个数
     */
    public static long getUnreadCount(long toRId) {
        long ret = 0;
        long start = System.currentTimeMillis();
        try {
            // Counts all unread rows for the role with no cap, unlike the list queries, which stop
            // at 20.
            ret = ColorfulApplication.getDaoSession().getTopicNotifyDao().queryBuilder()
                    .where(TopicNotifyDao.Properties.toRid.eq(toRId), TopicNotifyDao.Properties.isRead.eq(false)).count();
            long end = System.currentTimeMillis();
            LogUtil.debug("DbTopicCommentNotifyManager", "getUnreadCount() cost time " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 将所有提示标志为已读
     *
     * @param toRId 当前用户Id
     */
    public static void markCommentNotifysRead(long toRId) {
        long start = System.currentTimeMillis();
        try {
            // Loads every unread row, then updates each one separately without a transaction. If
            // an update throws, earlier rows stay marked read and later ones stay unread.
            List<TopicNotify> temp = ColorfulApplication.getDaoSession().getTopicNotifyDao().queryBuilder()
                    .where(TopicNotifyDao.Properties.toRid.eq(toRId), TopicNotifyDao.Properties.isRead.eq(false))
                    .list();

            for (TopicNotify notify : temp) {
                notify.setIsRead(true);
                // update writes the whole row back, not just the isRead column.
                ColorfulApplication.getDaoSession().getTopicNotifyDao().update(notify);
            }
            long end = System.currentTimeMillis();
            LogUtil.debug("DbTopicCommentNotifyManager", "updateArticleCommentNotify() cost time " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
