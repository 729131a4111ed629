/*
 * Persists and removes cloud file records through the greenDAO session, grouping multi-row writes
 * in one database transaction. Any exception is swallowed without output, so a failed write leaves
 * no trace, and getCloudFiles then returns null.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.db.dao.CloudFileInfoDao;

import java.util.List;

public class CloudFileManager {

	public static void saveCloudFiles(List<CloudFileInfo> files) {
		try {
			// The transaction makes the batch all-or-nothing. endTransaction in the finally block
			// commits only if setTransactionSuccessful was reached, so one failed insertOrReplace
			// rolls back the whole list.
			ColorfulApplication.getDaoSession().getCloudFileInfoDao().getDatabase().beginTransaction();
			try {
				for (CloudFileInfo file : files) {
					ColorfulApplication.getDaoSession().getCloudFileInfoDao().insertOrReplace(file);
				}

				ColorfulApplication.getDaoSession().getCloudFileInfoDao().getDatabase().setTransactionSuccessful();
			} finally {
				ColorfulApplication.getDaoSession().getCloudFileInfoDao().getDatabase().endTransaction();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns one role's files with an exactly matching Ptime, highest SortKey first.
	 */
	public static List<CloudFileInfo> getCloudFiles(long rid, long ptime) {
		List<CloudFileInfo> list = null;
		try {
			list = ColorfulApplication.getDaoSession().getCloudFileInfoDao().queryBuilder()
					.where(CloudFileInfoDao.Properties.RoleId.eq(rid),
							CloudFileInfoDao.Properties.Ptime.eq(ptime))
					.orderDesc(CloudFileInfoDao.Properties.SortKey).list();

		} catch (Exception e) {
		}
		return list;
	}

	public static void deleteUploadTasks(List<WrapUploadTask> tasks) {
		try {
			ColorfulApplication.getDaoSession().getCloudFileInfoDao().getDatabase().beginTransaction();
			try {
				for (WrapUploadTask task : tasks) {
					// Each task's file id is used as the CloudFileInfo key; an id with no stored
					// row deletes nothing.
					ColorfulApplication.getDaoSession().getCloudFileInfoDao().deleteByKey(task.task.getFileId());
				}

				ColorfulApplication.getDaoSession().getCloudFileInfoDao().getDatabase().setTransactionSuccessful();
			} finally {
				ColorfulApplication.getDaoSession().getCloudFileInfoDao().getDatabase().endTransaction();
			}
		} catch (Exception e) {
		}
	}
	
	
}
