/*
 * Reads and writes feed notification records through the app's DAO session and keeps a list of
 * in-memory listeners. List and count queries filter by the owner's MyRid, lists come newest first
 * by Id, and UnRead 0 means unread while 1 means read, which markFeedNotifysRead sets. Each
 * database method catches any exception, prints it, and falls back to null, 0, false or doing
 * nothing, so callers cannot tell a failure from an empty result. Saving a record notifies nobody;
 * callers must call notifyListeners themselves.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.db.dao.FeedNotifyBeanDao.Properties;
import im.velnetro.colorful.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedNotifyManager {

	/**
	 * Created lazily by the first addListener call and null until then; it is a plain ArrayList
	 * with no locking of its own, and a listener must not add or remove listeners from inside
	 * onFeedNotify, or the for-each loop in notifyListeners throws
	 * ConcurrentModificationException.
	 */
	private List<FeedNotifyListener> listeners;
	private static FeedNotifyManager instance;

	private FeedNotifyManager() {
	}

	/**
	 * Synchronized so two threads calling it at once cannot create two managers; the instance then
	 * lives for the rest of the process.
	 */
	public static synchronized FeedNotifyManager getInstance() {
		if (instance == null) {
			instance = new FeedNotifyManager();
		}

		return instance;
	}

	/**
	 * Returns the newest pageSize records for myRid, or null if the query throws, which callers
	 * must check before iterating.
	 */
	public List<FeedNotifyBean> queryFeedNotifys(long myRid, int pageSize) {
		List<FeedNotifyBean> feeds = null;
		try {
			long a = System.currentTimeMillis();
			feeds = ColorfulApplication.getDaoSession()
					.getFeedNotifyBeanDao()
					.queryBuilder()
					.where(Properties.MyRid.eq(myRid))
					.orderDesc(Properties.Id)
					.limit(pageSize).list();
			LogUtil.debug("DbFeedNotifyManager", "getFeedNotifys(2) cost time " + (System.currentTimeMillis() - a));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return feeds;
	}

	/**
	 * Keyset paging: pass the smallest Id from the previous page as autoId. For example, if the
	 * first page held Ids 50 down to 41, calling with autoId 41 returns Ids below 41, newest
	 * first, up to pageSize of them.
	 */
	public List<FeedNotifyBean> queryFeedNotifysBefore(long myRid, long autoId, int pageSize) {
		List<FeedNotifyBean> feeds = null;
		try {
			long a = System.currentTimeMillis();
			feeds = ColorfulApplication.getDaoSession()
					.getFeedNotifyBeanDao()
					.queryBuilder()
					.where(Properties.MyRid.eq(myRid),
							Properties.Id.lt(autoId))
					.orderDesc(Properties.Id)
					.limit(pageSize)
					.list();
			LogUtil.debug("DbFeedNotifyManager", "getFeedNotifys(1) cost time " + (System.currentTimeMillis() - a));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return feeds;
	}

	/**
	 * Returns up to maxCount unread records, newest first, or null on failure.
	 */
	public List<FeedNotifyBean> getUnReadFeedNotifys(long myRid, int maxCount) {
		try {
			long a = System.currentTimeMillis();
			List<FeedNotifyBean> notifys = ColorfulApplication.getDaoSession()
					.getFeedNotifyBeanDao()
					.queryBuilder()
					.where(Properties.MyRid.eq(myRid),
							Properties.UnRead.eq(0))
					.orderDesc(Properties.Id)
					.limit(maxCount)
					.list();
			LogUtil.debug("DbFeedNotifyManager", "getUnReadFeedNotifys() cost time " + (System.currentTimeMillis() - a));
			return notifys;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Deletes in SQL without detaching entities, so greenDAO may still hand back already-loaded
	 * objects for the deleted rows from its identity scope.
	 */
	public void deleteFeedNotifyAll(long myRid) {
		try {
			long a = System.currentTimeMillis();
			ColorfulApplication.getDaoSession()
					.getFeedNotifyBeanDao()
					.queryBuilder()
					.where(Properties.MyRid.eq(myRid))
					.buildDelete()
					.executeDeleteWithoutDetachingEntities();
			LogUtil.debug("DbFeedNotifyManager", "deleteFeedNotifyAll() cost time " + (System.currentTimeMillis() - a));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when a row was inserted; false means a duplicate was skipped or the lookup
	 * or insert threw.
	 */
	public boolean saveFeedNotify(FeedNotifyBean feedBean) {
		try {
			long a = System.currentTimeMillis();
			if (feedBean.getType() == 4) {
				/*类型为4时，若同一发送者对同一动态已有记录则不再保存*/
				FeedNotifyBean applaudFeed = ColorfulApplication.getDaoSession()
						.getFeedNotifyBeanDao()
						.queryBuilder()
						.where(Properties.SenderId.eq(feedBean.getSenderId()),
								Properties.Type.eq(4),
								Properties.FeedId.eq(feedBean.getFeedId()))
						.unique();
				// The duplicate lookup does not filter on MyRid, so a matching row stored for any
				// owner suppresses the insert; unique() throws if more than one row matches, which
				// lands in the catch and also returns false.
				if (applaudFeed != null) {
					return false;
				}
				LogUtil.debug("mm", "rid = " + feedBean.getRid() + " type = " + feedBean.getType() + " feedId = " + feedBean.getFeedId());
			}
			ColorfulApplication.getDaoSession().getFeedNotifyBeanDao().insert(feedBean);
			LogUtil.debug("DbFeedNotifyManager", "saveFeedNotify() cost time " + (System.currentTimeMillis() - a));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public void deleteFeedNotify(long dbId) {
		try {
			long a = System.currentTimeMillis();
			ColorfulApplication.getDaoSession().getFeedNotifyBeanDao().queryBuilder().where(Properties.Id.eq(dbId)).buildDelete().executeDeleteWithoutDetachingEntities();
			LogUtil.debug("DbFeedNotifyManager", "deleteFeedNotify() cost time " + (System.currentTimeMillis() - a));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public long getUnReadCount(long myRid) {
		long result = 0;
		try {
			long a = System.currentTimeMillis();
			result = ColorfulApplication.getDaoSession().getFeedNotifyBeanDao().queryBuilder()
					.where(Properties.MyRid.eq(myRid),
							Properties.UnRead.eq(0))
					.count();
			LogUtil.debug("DbFeedNotifyManager", "getUnReadCount() cost time " + (System.currentTimeMillis() - a));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Passes UnRead value 1, which is the value markFeedNotifysRead writes, where getUnReadCount
	 * passes 0. Returns 0 on failure, which looks the same as an empty result.
	 */
	public long getReadCount(long myRid) {
		long result = 0;
		try {
			long a = System.currentTimeMillis();
			result = ColorfulApplication.getDaoSession().getFeedNotifyBeanDao().queryBuilder()
					.where(Properties.MyRid.eq(myRid),
							Properties.UnRead.eq(1))
					.count();
			LogUtil.debug("DbFeedNotifyManager", "getUnReadCount() cost time " + (System.currentTimeMillis() - a));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public FeedNotifyBean getLastUnReadFeedNotify(long myRid) {
		FeedNotifyBean result = null;
		try {
			long a = System.currentTimeMillis();
			result = ColorfulApplication.getDaoSession().getFeedNotifyBeanDao()
					.queryBuilder().where(Properties.MyRid.eq(myRid),
							Properties.UnRead.eq(0)
							).orderDesc(Properties.Id).limit(1).unique();
			LogUtil.debug("DbFeedNotifyManager", "getLastUnReadFeedNotify() cost time " + (System.currentTimeMillis() - a));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Loads every unread row, flips each one in memory, then writes them all back in one
	 * transaction through updateInTx; if the update throws, no row is marked read.
	 */
	public void markFeedNotifysRead(long myRid) {
		try {
			long a = System.currentTimeMillis();
			List<FeedNotifyBean> result = ColorfulApplication.getDaoSession().getFeedNotifyBeanDao().queryBuilder()
					.where(Properties.MyRid.eq(myRid), Properties.UnRead.eq(0))
					.list();
			// UnRead 为 0 的记录置为 1
			for (FeedNotifyBean feedNotify : result) {
				feedNotify.setUnRead(1);
			}
			ColorfulApplication.getDaoSession().getFeedNotifyBeanDao().updateInTx(result);
			LogUtil.debug("DbFeedNotifyManager", "updateMsgRead() cost time " + (System.currentTimeMillis() - a));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addListener(FeedNotifyListener listener) {
		if (listeners != null) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		} else {
			listeners = new ArrayList<FeedNotifyListener>();
			listeners.add(listener);
		}
	}

	public void removeListener(FeedNotifyListener listener) {
		if (listeners != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * Calls listeners synchronously on the caller's thread in the order they were added; an
	 * exception from one stops the loop and reaches the caller.
	 */
	public void notifyListeners(FeedNotifyBean feedNotifyBean) {
		if (listeners != null) {
			for (FeedNotifyListener l : listeners)
				l.onFeedNotify(feedNotifyBean);
		}
	}

}
