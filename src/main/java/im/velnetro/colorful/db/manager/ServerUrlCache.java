/*
 * Caches downloaded files by mapping each server URL to a local path, with the file length
 * recorded when the mapping is made. setupRelationship stores a row only for an existing regular
 * file. getLocalPath hands back that path only while the file still exists, is not a directory and
 * has the same length. Otherwise it deletes the stale row through deleteRelationship and returns
 * null, so the caller downloads again. All methods are static, and the database table is the only
 * shared state.
 */
package im.velnetro.colorful.db.manager;

import android.text.TextUtils;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ServerUrlLocalPathRelationship;
import im.velnetro.colorful.db.dao.ServerUrlLocalPathRelationshipDao;
import im.velnetro.colorful.util.LogUtil;

import java.io.File;

public class ServerUrlCache {
    private static final String TAG = "DbCommonUtils";


    /**
     * 通过服务器地址 获取本地文件路径
     */
    public static String getLocalPath(String serverUrl) {
        String localPath = null;
        // Null, empty or non-"http" strings return null without touching the database.
        if (!TextUtils.isEmpty(serverUrl) && serverUrl.startsWith("http")) {
            long temp = System.currentTimeMillis();
            ServerUrlLocalPathRelationship relationship = null;
            try {
                // like() uses the URL as the pattern, so any % or _ in it acts as an SQL wildcard;
                // more than one match makes unique() throw, which leaves relationship null.
                relationship = ColorfulApplication.getDaoSession().getServerUrlLocalPathRelationshipDao().queryBuilder().where(ServerUrlLocalPathRelationshipDao.Properties.ServerUrl.like(serverUrl)).unique();
                LogUtil.debug(TAG, "getLocalPathByServerUrl() cost time " + (System.currentTimeMillis() - temp) + ", url=" + serverUrl);
            } catch (Exception e) {
                LogUtil.debug(TAG, "getLocalPathByServerUrl() Exception=" + e.getMessage());
                e.printStackTrace();
            }
            if (relationship == null) {
                LogUtil.debug(TAG, "getLocalPathByServerUrl() relationship == null");
            } else {
                localPath = relationship.getLocalPath();
                // Reference length captured by setupRelationship.
                long originalLength = relationship.getFileLength();
                if (localPath != null) {
                    File localFile = new File(localPath);
                    if (localFile.exists() && !localFile.isDirectory()) {//需要检查文件是否存在
                        long localLength = localFile.length();
                        // Only the length is compared: if the stored length is 2048 and the file
                        // is now 2048, the path is returned; if it is 1900, the row is deleted and
                        // null follows.
                        if (localLength == originalLength) {//文件没有被修改过
                            LogUtil.debug(TAG, "getLocalPathByServerUrl() url=" + serverUrl + ", localPath=" + localPath);
                            return localPath;
                        } else {
                            LogUtil.debug(TAG, "getLocalPathByServerUrl() " + "本地文件已被修改");
                            deleteRelationship(serverUrl);
                        }
                    } else {
                        LogUtil.debug(TAG, "getLocalPathByServerUrl() " + "本地文件不存在");
                        deleteRelationship(serverUrl);
                    }
                } else {
                    // A row with a null path is kept, not deleted.
                    LogUtil.debug(TAG, "getLocalPathByServerUrl() localPath == null");
                }
                // Reached after every failed check, so the caller always gets null here.
                localPath = null;
            }
        }
        return localPath;
    }

    /**
     * 把服务器地址和对应的本地文件位置关联起来
     *
     * @param serverUrl 服务器地址
     * @param localPath 本地文件地址
     */
    public static void setupRelationship(String serverUrl, String localPath) {
        long temp = System.currentTimeMillis();
        File localFile = new File(localPath);
        // Nothing is stored for a missing file or a directory, so getLocalPath cannot later return
        // such a path.
        if (!localFile.exists() || localFile.isDirectory()) {//本地文件不存在
            LogUtil.debug(TAG, "setupServerUrlLocalPathRelationship() " + "本地文件不存在");
            return;
        }
        ServerUrlLocalPathRelationship relationship = new ServerUrlLocalPathRelationship();
        relationship.setServerUrl(serverUrl);
        relationship.setLocalPath(localPath);
        relationship.setFileLength(localFile.length());
        try {
            // Plain insert with no check for an existing row for the same URL.
            ColorfulApplication.getDaoSession().getServerUrlLocalPathRelationshipDao().insert(relationship);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "setupServerUrlLocalPathRelationship() cost time " + (System.currentTimeMillis() - temp) + ", serverUrl=" + serverUrl + ", localPath=" + localPath);
    }


    /**
     * 删除服务器地址和本地文件的关联
     */
    public static void deleteRelationship(String serverUrl) {
        // Only null is guarded; an empty string still reaches the delete.
        if (serverUrl == null) {
            LogUtil.debug(TAG, "deleteServerUrlLocalPathRelationship() url == null");
        } else {
            try {
                // limit(1) deletes at most one matching row per call.
                ColorfulApplication.getDaoSession().getServerUrlLocalPathRelationshipDao().queryBuilder().where(ServerUrlLocalPathRelationshipDao.Properties.ServerUrl.like(serverUrl)).limit(1).buildDelete().executeDeleteWithoutDetachingEntities();
                LogUtil.debug(TAG, "deleteServerUrlLocalPathRelationship() delete succeed, url=" + serverUrl);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.debug(TAG, "deleteServerUrlLocalPathRelationship() delete failed");
            }
        }
    }


}
