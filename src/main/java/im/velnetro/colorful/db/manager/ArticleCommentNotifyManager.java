/*
 * Stores and queries article comment notifications per role through the shared greenDAO session,
 * and keeps a static list of listeners for live delivery. Every database method catches any
 * exception and prints it. The methods that return a value then fall back to an empty list, null
 * or zero, so callers cannot tell a failure from an empty result. The read methods sort by Id
 * descending and cap results at 20 rows. markCommentNotifysRead and cleanCommentNotify change the
 * counts that getUnreadCount and getReadCount report. Storage and listener delivery are separate:
 * saving a row does not call notifyListeners.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.dao.ArticleCommentNotifyDao;
import im.velnetro.colorful.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentNotifyManager {
	
    /**
     * Created by the first addListener call and null until then, which is why removeListener and
     * notifyListeners check for null.
     */
    private static List<ArticleCommentNotifyListener> listeners;

	/**
	 * Pages backwards through a role's notifications: rows with Id below notifyId, newest first,
	 * at most 20. For Ids 1 to 50, notifyId 51 returns 50 down to 31, and passing 31 next returns
	 * 30 down to 11. A notifyId above the largest Id gives the first page.
	 */
	public static List<ArticleCommentNotify> getCommentNotifys(long rid, long notifyId) {
		// Starts as an empty list so that a failed query still returns a non-null result.
		List<ArticleCommentNotify> notifys = new ArrayList<ArticleCommentNotify>();
		long time = System.currentTimeMillis();
		try {
			notifys = ColorfulApplication.getDaoSession()
					.getArticleCommentNotifyDao()
					.queryBuilder()
					.where(ArticleCommentNotifyDao.Properties.RoleId
							.eq(rid), ArticleCommentNotifyDao.Properties.Id
							.lt(notifyId))
					.orderDesc(ArticleCommentNotifyDao.Properties.Id).limit(20)
					.list();
			LogUtil.debug("DbArticleCommentNotifyManager", "getCommentNotifys() cost time " + (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return notifys;
	}
	
	/**
	 * Returns up to 20 unread rows for the role, newest Id first. It takes no paging key, so
	 * unread rows past the first 20 are not reachable through this method.
	 */
	public static List<ArticleCommentNotify> getUnReadCommentNotifys(long rid) {
		List<ArticleCommentNotify> notifys = new ArrayList<ArticleCommentNotify>();
		long time = System.currentTimeMillis();
		try {
			notifys = ColorfulApplication.getDaoSession()
					.getArticleCommentNotifyDao()
					.queryBuilder()
					.where(ArticleCommentNotifyDao.Properties.RoleId
							.eq(rid), ArticleCommentNotifyDao.Properties.IsRead
							.eq(false)).orderDesc(ArticleCommentNotifyDao.Properties.Id)
					.limit(20).list();
			LogUtil.debug("DbArticleCommentNotifyManager", "getUnReadCommentNotifys() cost time " + (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return notifys;
	}
	
	/**
	 * Returns the single newest unread notification, or null when the role has none or the query
	 * throws. limit(1) keeps unique() from seeing more than one row.
	 */
	public static ArticleCommentNotify getCommentNotify(long rid) {
		ArticleCommentNotify notify = null;
		long time = System.currentTimeMillis();
		try {
			notify = ColorfulApplication.getDaoSession().getArticleCommentNotifyDao().queryBuilder().where(ArticleCommentNotifyDao.Properties.RoleId.eq(rid),
					ArticleCommentNotifyDao.Properties.IsRead.eq(false)).orderDesc(ArticleCommentNotifyDao.Properties.Id).limit(1).unique();
			LogUtil.debug("DbArticleCommentNotifyManager", "getCommentNotify() cost time " + (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return notify;
	}
	
	public static void saveCommentNotify(ArticleCommentNotify notify) {
		long time = System.currentTimeMillis();
		try {
			// A failing insert, for example one that breaks a table constraint, is only printed,
			// so the caller gets no signal.
			ColorfulApplication.getDaoSession().getArticleCommentNotifyDao().insert(notify);
			LogUtil.debug("DbArticleCommentNotifyManager", "saveCommentNotify() cost time " + (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void deleteCommentNotify(ArticleCommentNotify notify) {
		long time = System.currentTimeMillis();
		try {
			// Deletes by the entity's key, so notify must carry the Id of a stored row.
			ColorfulApplication.getDaoSession().getArticleCommentNotifyDao().delete(notify);
			LogUtil.debug("DbArticleCommentNotifyManager", "deleteCommentNotify() cost time " + (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static long getUnreadCount(long rid) {
		long count = 0;
		long time = System.currentTimeMillis();
		try {
			// Counts unread rows for the role; 0 also comes back when the count query fails.
			count = ColorfulApplication.getDaoSession().getArticleCommentNotifyDao().queryBuilder().where(ArticleCommentNotifyDao.Properties.RoleId.eq(rid),
					ArticleCommentNotifyDao.Properties.IsRead.eq(false)).count();
			LogUtil.debug("DbArticleCommentNotifyManager", "getUnreadCount() cost time " + (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return count;
	}
	
	public static long getReadCount(long rid) {
		long count = 0;
		long time = System.currentTimeMillis();
		try {
			// Counterpart of getUnreadCount for rows already marked read.
			count = ColorfulApplication.getDaoSession().getArticleCommentNotifyDao().queryBuilder().where(ArticleCommentNotifyDao.Properties.RoleId.eq(rid),
					ArticleCommentNotifyDao.Properties.IsRead.eq(true)).count();
			LogUtil.debug("DbArticleCommentNotifyManager", "getUnreadCount() cost time " + (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return count;
	}
	
	/**
	 * Loads every unread row for the role, flips IsRead and writes each row back with its own
	 * update. If an update throws partway, rows updated before it stay read and the rest stay
	 * unread. On success getUnreadCount for the role drops to 0 and getReadCount grows by the
	 * number of rows changed.
	 */
	public static void markCommentNotifysRead(long rid) {
		List<ArticleCommentNotify> notifys;
		long time = System.currentTimeMillis();
		try {
			notifys = ColorfulApplication.getDaoSession().getArticleCommentNotifyDao().queryBuilder()
					.where(ArticleCommentNotifyDao.Properties.RoleId.eq(rid),
							ArticleCommentNotifyDao.Properties.IsRead.eq(false)).list();
			for (ArticleCommentNotify notify : notifys){
				notify.setIsRead(true);
				ColorfulApplication.getDaoSession().getArticleCommentNotifyDao().update(notify);
			}
			LogUtil.debug("DbArticleCommentNotifyManager", "updateArticleCommentNotify() cost time " + (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Registration skips a listener already in the list, matched by equals, so adding the same
	 * instance twice still gives it one callback per notification.
	 */
	public static void addListener(ArticleCommentNotifyListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<ArticleCommentNotifyListener>();
		}

		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}

	}

	public static void removeListener(ArticleCommentNotifyListener listener) {
		if (listeners != null) {
			if (listeners.contains(listener)) {
				listeners.remove(listener);
			}
		}
		
	}

	/**
	 * Calls every registered listener synchronously on the caller's thread, in registration order.
	 * If no listener was ever added, it does nothing.
	 */
	public static void notifyListeners(ArticleCommentNotify notify) {
		if (listeners != null) {
			for (ArticleCommentNotifyListener listener : listeners) {
					listener.onCommentNotify(notify);
			}
		}
	}
	
	/**
	 * Unlike getUnReadCommentNotifys, this matches on RoleId only, so read and unread rows are
	 * both included.
	 */
	public static List<ArticleCommentNotify> getRecentCommentNotifys(long rid) {
		List<ArticleCommentNotify> notifys = new ArrayList<ArticleCommentNotify>();
		long time = System.currentTimeMillis();
		try {
			// No Id bound is applied, so repeated calls return the same newest 20 rows until new
			// rows arrive.
			notifys = ColorfulApplication.getDaoSession()
					.getArticleCommentNotifyDao()
					.queryBuilder()
					.where(ArticleCommentNotifyDao.Properties.RoleId
							.eq(rid)).orderDesc(ArticleCommentNotifyDao.Properties.Id).limit(20)
					.list();
			LogUtil.debug("DbArticleCommentNotifyManager", "getCommentNotifys() cost time " + (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return notifys;
	}
	
	public static void cleanCommentNotify(long rid) { //清除消息
		long time = System.currentTimeMillis();
		try {
		    // One SQL delete removes every notification of the role, read or unread. Entities
		    // already loaded in the session are not detached.
		    ColorfulApplication.getDaoSession().getArticleCommentNotifyDao().queryBuilder()
					.where(ArticleCommentNotifyDao.Properties.RoleId.eq(rid)).buildDelete().executeDeleteWithoutDetachingEntities();
			LogUtil.debug("DbArticleCommentNotifyManager", "cleanCommentNotify() cost time " + (System.currentTimeMillis() - time));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
