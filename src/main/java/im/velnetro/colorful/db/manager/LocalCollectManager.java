/*
 * Stores a role's collected items in the greenDAO session and reads them back reversed. saveAll
 * inserts a whole list, deleteAll clears a role, and deleteCollect removes one entry by Id. Errors
 * are printed and swallowed.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalCollect;
import im.velnetro.colorful.db.dao.LocalCollectDao;
import im.velnetro.colorful.util.LogUtil;

import java.util.Collections;
import java.util.List;

public class LocalCollectManager {

	public static void saveAll(List<LocalCollect> collects) {
		try {
			long start = System.currentTimeMillis();
			// insertInTx runs all inserts in one transaction, so a single failing row leaves none
			// of the list stored.
			ColorfulApplication.getDaoSession().getLocalCollectDao().insertInTx(collects);
			LogUtil.debug("DbCollectManager", "saveAll() cost time " + (System.currentTimeMillis() - start));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static List<LocalCollect> getCollects(long r) {
		long start = System.currentTimeMillis();
		List<LocalCollect> collects = null;
		try {
			collects = ColorfulApplication.getDaoSession().getLocalCollectDao().queryBuilder().where(LocalCollectDao.Properties.RoleId.eq(r)).list();
			if (collects != null) {
				// The query sets no ORDER BY, so the result is the reverse of the order the
				// database returns rows in: rows read as A, B, C come back as C, B, A.
				Collections.reverse(collects);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug("DbCollectManager", "getCollects() cost time " + (System.currentTimeMillis() - start));
		return collects;
	}

	public static void deleteAll(long r) {
		try {
			long start = System.currentTimeMillis();
			ColorfulApplication.getDaoSession().getLocalCollectDao().queryBuilder().where(LocalCollectDao.Properties.RoleId.eq(r)).buildDelete().executeDeleteWithoutDetachingEntities();
			LogUtil.debug("DbCollectManager", "deleteAll() cost time " + (System.currentTimeMillis() - start));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteCollect(long id) {
		try {
			long start = System.currentTimeMillis();
			ColorfulApplication.getDaoSession().getLocalCollectDao().queryBuilder().where(LocalCollectDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
			LogUtil.debug("DbCollectManager", "delete() cost time " + (System.currentTimeMillis() - start));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
