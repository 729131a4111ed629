/*
 * Keeps one mute record per club and local role. Updates to either the single-member or the
 * all-members state are merged into the stored row rather than replacing it.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ClubForbidden;
import im.velnetro.colorful.db.dao.ClubForbiddenDao;
import im.velnetro.colorful.util.LogUtil;

public class ClubForbiddenManager {

	public static void saveClubForbidden(ClubForbidden forbidden,int type) {
		long start = System.currentTimeMillis();
		try {
			// A null argument skips all work; only the timing log still runs.
			if (forbidden != null) {
				// unique() throws if several rows share the club and role pair, and the catch then
				// skips the save.
				ClubForbidden db = ColorfulApplication.getDaoSession()
						.getClubForbiddenDao().queryBuilder()
						.where(ClubForbiddenDao.Properties.ClubId.eq(forbidden.getClubId()),
								ClubForbiddenDao.Properties.MyRoleId.eq(forbidden.getMyRoleId()))
						.unique();
				if (db == null) {
					// A first save stores every field as given, whatever type is.
					ColorfulApplication.getDaoSession().getClubForbiddenDao().insert(forbidden);
				} else {
					// 1: single-member forbidden state, otherwise the all-members forbidden state
					if (type == 1) {
						if (forbidden.getIsSingleForbidden()) {
							db.setForbiddenPeriod(forbidden.getForbiddenPeriod());
							db.setForbiddenStartTime(forbidden.getForbiddenStartTime());
							db.setIsSingleForbidden(forbidden.getIsSingleForbidden());
						} else {
							// Lifting a single-member mute also zeroes its period and start time.
							// A stored period of 3600 with some start time becomes 0 and 0, while
							// IsAllForbidden keeps its stored value.
							db.setForbiddenPeriod(0);
							db.setForbiddenStartTime(0);
							db.setIsSingleForbidden(forbidden.getIsSingleForbidden());
						}
					} else {
						db.setIsAllForbidden(forbidden.getIsAllForbidden());
					}
					ColorfulApplication.getDaoSession().getClubForbiddenDao().update(db);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();;
		}
		LogUtil.debug("DbClubForbiddenManager", "saveClubForbidden() cost time " + (System.currentTimeMillis() - start));
	}

	public static ClubForbidden getClubForbidden(long cid, long rid) {
		long start = System.currentTimeMillis();
		ClubForbidden db = null;
		try {
			db = ColorfulApplication.getDaoSession()
					.getClubForbiddenDao().queryBuilder()
					.where(ClubForbiddenDao.Properties.ClubId.eq(cid),
							ClubForbiddenDao.Properties.MyRoleId.eq(rid))
					.unique();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug("DbClubForbiddenManager", "getClubForbidden() cost time " + (System.currentTimeMillis() - start));
		return db;
	}
}
