/*
 * Persists video upload tasks per role through the main DAO session. Tasks are read by role and
 * video with the newest task id first, saved only when no row with the same role and task id
 * exists, and updated or deleted by key. Each call swallows its errors.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.UploadVideoTask;
import im.velnetro.colorful.db.dao.UploadVideoTaskDao;

import java.util.List;

public class UploadVideoTaskManager {

    public static List<UploadVideoTask> getUploadVideoTasks(Long roleId, long videoId) {
        List<UploadVideoTask> tasks = null;
        try {
            // A failed query returns null, not an empty list.
            tasks = ColorfulApplication.getDaoSession().getUploadVideoTaskDao().queryBuilder()
                    .where(UploadVideoTaskDao.Properties.roleId.eq(roleId), UploadVideoTaskDao.Properties.videoId.eq(videoId))
                    .orderDesc(UploadVideoTaskDao.Properties.taskId)
                    .list();
        } catch (Exception ignored) {

        }
        return tasks;
    }

    public static void saveUploadVideoTaskIfNew(final UploadVideoTask task) {
        try {
            long count = ColorfulApplication.getDaoSession().getUploadVideoTaskDao().queryBuilder()
                    .where(UploadVideoTaskDao.Properties.roleId.eq(task.getRoleId()), UploadVideoTaskDao.Properties.taskId.eq(task.getTaskId()))
                    .count();
            // A count above 0 means the task is already stored, so it is left as it is and its
            // fields are not refreshed.
            if (count <= 0) {
                ColorfulApplication.getDaoSession().getUploadVideoTaskDao().insert(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateUploadVideoTask(final UploadVideoTask task) {
        try {
            ColorfulApplication.getDaoSession().getUploadVideoTaskDao().update(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteUploadVideoTask(final UploadVideoTask task) {
        try {
            // Deletes using taskId alone as the key, so the task's role id plays no part here,
            // unlike the duplicate check in saveUploadVideoTaskIfNew.
            ColorfulApplication.getDaoSession().getUploadVideoTaskDao().deleteByKey(task.getTaskId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
