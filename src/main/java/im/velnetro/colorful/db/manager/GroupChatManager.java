/*
 * Keeps one stored channel detail string per pair of channelId and role id, through static methods
 * that share no state other than the app's DAO session. saveOrUpdateGroupChannelInfo looks a row
 * up and then updates or inserts it, getGroupChannelDetail reads its detail back, and the delete
 * methods remove one pair or every row.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalGroupChatInfo;
import im.velnetro.colorful.db.dao.LocalGroupChatInfoDao.Properties;
import im.velnetro.colorful.util.LogUtil;

public class GroupChatManager {

	/**
	 * channelId goes into a SQL LIKE match, so % and _ in it act as wildcards; if that matches
	 * more than one row, unique() throws and the method returns null, as it also does when no row
	 * exists.
	 */
	public static String getGroupChannelDetail(long rid, String channelId){
		LocalGroupChatInfo localInfo = null;
		try {
			long t = System.currentTimeMillis();
			localInfo = ColorfulApplication.getDaoSession().getLocalGroupChatInfoDao().queryBuilder()
					.where(Properties.ChannelId.like(channelId),
							Properties.MyRoleId.eq(rid)).unique();
			LogUtil.debug("DbGroupChatManager", "getGroupChannelInfo() cost time " + (System.currentTimeMillis() - t));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localInfo == null ? null : localInfo.getChannelDetail();
	}

	/**
	 * Deletes rows for every role, not just the current one.
	 */
	public static void clearGroupChannelInfo() {
		try {
			long t = System.currentTimeMillis();
			ColorfulApplication.getDaoSession().getLocalGroupChatInfoDao().deleteAll();
			LogUtil.debug("DbGroupChatManager", "clearGroupChannelInfo() cost time " + (System.currentTimeMillis() - t));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the lookup throws because several rows match, the catch skips both branches and nothing
	 * is saved.
	 */
	public static void saveOrUpdateGroupChannelInfo(long rid, String channelId, String channelDetail) {
		try {
			long t = System.currentTimeMillis();
			LocalGroupChatInfo localGroup = ColorfulApplication.getDaoSession().getLocalGroupChatInfoDao().queryBuilder()
					.where(Properties.ChannelId.like(channelId),
							Properties.MyRoleId.eq(rid))
					.unique();
			if (localGroup != null) {
				localGroup.setChannelDetail(channelDetail);
				ColorfulApplication.getDaoSession().getLocalGroupChatInfoDao().update(localGroup);
			} else {
				localGroup = new LocalGroupChatInfo();
				localGroup.setMyRoleId(rid);
				localGroup.setChannelId(channelId);
				localGroup.setChannelDetail(channelDetail);
				ColorfulApplication.getDaoSession().getLocalGroupChatInfoDao().insert(localGroup);
			}
			LogUtil.debug("DbGroupChatManager", "saveOrUpdateGroupChannelInfo() cost time " + (System.currentTimeMillis() - t));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteGroupChannelInfo(long rid, String channelId) {
		try {
			long t = System.currentTimeMillis();
			ColorfulApplication.getDaoSession().getLocalGroupChatInfoDao().queryBuilder()
					.where(Properties.ChannelId.like(channelId),
							Properties.MyRoleId.eq(rid))
					.buildDelete().executeDeleteWithoutDetachingEntities();
			LogUtil.debug("DbGroupChatManager", "deleteGourpChannelInfo() cost time " + (System.currentTimeMillis() - t));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
