package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.db.dao.CloudFileInfoDao;

import java.util.List;

public class CloudFileManager {

	/**
	 * All rows are written inside one transaction. It is marked successful only after the loop
	 * finishes without throwing. Any exception is dropped silently.
	 */
	public static void saveCloudFiles(List<CloudFileInfo> files) {
		try {
			ColorfulApplication.getDaoSession().getCloudFileInfoDao().j().beginTransaction();
			try {
				for (CloudFileInfo file : files) {
					ColorfulApplication.getDaoSession().getCloudFileInfoDao().c(file);
				}

				ColorfulApplication.getDaoSession().getCloudFileInfoDao().j().setTransactionSuccessful();
			} finally {
				ColorfulApplication.getDaoSession().getCloudFileInfoDao().j().endTransaction();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null, not an empty list, if the lookup throws. The exception is not printed.
	 */
	public static List<CloudFileInfo> getCloudFiles(long rid, long ptime) {
		List<CloudFileInfo> list = null;
		try {
			list = ColorfulApplication.getDaoSession().getCloudFileInfoDao().g()
					.a(CloudFileInfoDao.Properties.RoleId.a(rid),
							CloudFileInfoDao.Properties.Ptime.a(ptime))
					.b(CloudFileInfoDao.Properties.SortKey).d();

		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Uses each task's file id. It follows the same transaction pattern as saveCloudFiles. A null
	 * list throws inside the try and is dropped silently.
	 */
	public static void deleteUploadTasks(List<WrapUploadTask> tasks) {
		try {
			ColorfulApplication.getDaoSession().getCloudFileInfoDao().j().beginTransaction();
			try {
				for (WrapUploadTask task : tasks) {
					ColorfulApplication.getDaoSession().getCloudFileInfoDao().e(task.task.getFileId());
				}

				ColorfulApplication.getDaoSession().getCloudFileInfoDao().j().setTransactionSuccessful();
			} finally {
				ColorfulApplication.getDaoSession().getCloudFileInfoDao().j().endTransaction();
			}
		} catch (Exception e) {
		}
	}
	
	
}
