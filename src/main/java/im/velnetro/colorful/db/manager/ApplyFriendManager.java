/*
 * Wraps the ApplyFriend DAO from the application's DaoSession in a lazily created singleton that
 * reads, marks, saves, updates and deletes friend applications and keeps a list of change
 * listeners. Every database call catches and prints its exception, so callers never see a failure:
 * the read returns null and writes leave the table as it was. Only saveApplyFriend notifies the
 * listeners; updates, deletes and marking read do not.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton over the stored friend applications. isUnRead is 0 until the application was shown,
 * then 1. Failures are printed and read as an empty result.
 */
public class ApplyFriendManager {

    /** Told when the stored applications changed (null: several at once). */
    public interface ApplyFriendListener {
        void onApplyFriendChanged(ApplyFriend friend);
    }

    private static ApplyFriendManager instance;
    /**
     * Created by the first addListener; null until then, which notifyListeners and removeListener
     * allow for.
     */
    private List<ApplyFriendListener> listeners;

    private ApplyFriendManager() {
    }

    /**
     * Synchronized so two threads calling first at the same time get the same instance.
     */
    public static synchronized ApplyFriendManager getInstance() {
        if (instance == null) {
            instance = new ApplyFriendManager();
        }
        return instance;
    }

    /** The applications received by user uid, newest first; null if the query throws. */
    public List<ApplyFriend> getApplyFriends(long uid) {
        try {
            return ColorfulApplication.getDaoSession().getApplyFriendDao().queryBuilder()
                    .where(ApplyFriendDao.Properties.Uid.eq(uid))
                    .orderDesc(ApplyFriendDao.Properties.Updatetime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers must allow for null here, unlike the empty list a query with no matches returns.
        return null;
    }

    /** Marks every unread application read (isUnRead 1). */
    public void markAllNewFriendsRead() {
        long start = System.currentTimeMillis();
        try {
            // Loads only unread rows, flips each to 1 and writes them back in one transaction; an
            // empty list still goes through updateInTx.
            List<ApplyFriend> unread = ColorfulApplication.getDaoSession().getApplyFriendDao().queryBuilder()
                    .where(ApplyFriendDao.Properties.IsUnRead.eq(0)).list();
            for (ApplyFriend friend : unread) {
                friend.setIsUnRead(1);
            }
            ColorfulApplication.getDaoSession().getApplyFriendDao().updateInTx(unread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("DbApplyFriendManager", "markAllNewFriendsRead() cost time " + (System.currentTimeMillis() - start));
    }

    /** Stores an application that arrived (replacing one with its id) and tells the listeners. */
    public void saveApplyFriend(ApplyFriend friend) {
        try {
            ColorfulApplication.getDaoSession().getApplyFriendDao().insertOrReplace(friend);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the insert threw, so listeners may be told of an application that was not
        // stored.
        notifyListeners(friend);
    }

    /** Writes the application's fields over its stored row (matched by id). */
    public void updateFriend(ApplyFriend friend) {
        try {
            ColorfulApplication.getDaoSession().getApplyFriendDao().update(friend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteFriend(ApplyFriend friend) {
        try {
            ColorfulApplication.getDaoSession().getApplyFriendDao().delete(friend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(ApplyFriendListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<ApplyFriendListener>();
        }
        // A listener already present (by equals) is not added twice, so it is never called twice
        // for one change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ApplyFriendListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Calls the listeners on the caller's thread, in the order they were added. */
    public void notifyListeners(ApplyFriend friend) {
        if (listeners != null) {
            for (ApplyFriendListener listener : listeners) {
                listener.onApplyFriendChanged(friend);
            }
        }
    }
}
