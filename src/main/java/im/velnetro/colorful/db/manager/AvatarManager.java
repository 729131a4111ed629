/*
 * Caches a user's avatars as JSON rows in the LocalAvatar table. Saving clears the whole table,
 * then inserts the given list under the logged-in uid; reading turns one uid's rows back into
 * Avatar objects.
 */
package im.velnetro.colorful.db.manager;

import com.velnetro.api.domain.Avatar;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalAvatar;
import im.velnetro.colorful.db.dao.LocalAvatarDao;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AvatarManager {

    /**
     * 获取Avatar。
     */
    public static List<Avatar> getAvatars(long uid) {
        List<Avatar> avatarList = null;
        long now = System.currentTimeMillis();
        try {
            // An empty list comes back when the uid has no rows; a single row that fails to
            // deserialize makes the whole result null.
            List<LocalAvatar> lalist = ColorfulApplication.getDaoSession().getLocalAvatarDao().queryBuilder()
                    .where(LocalAvatarDao.Properties.Uid.eq(uid)).list();
            avatarList = new ArrayList<Avatar>();
            for (LocalAvatar currlAvatar : lalist) {
                Avatar avatar = JsonUtil.ArticleSerializer.deserialize(currlAvatar.getContent(), Avatar.class);
                avatarList.add(avatar);
            }
            LogUtil.debug("DbLocalAvatarManager", "getAvatars() cost time " + (System.currentTimeMillis() - now));
        } catch (Exception e) {
            LogUtil.debug("DbLocalAvatarManager", "message = " + e.getMessage());
            avatarList = null;
        }

        return avatarList;
    }

    /**
     * 删除数据库中所有Avatar。
     */
    public static void deleteAllAvatars() {
        long now = System.currentTimeMillis();
        try {
            LocalAvatarDao dao = ColorfulApplication.getDaoSession().getLocalAvatarDao();
            // Removes rows for every uid, not just the current one.
            dao.deleteAll();
            LogUtil.debug("DbLocalAvatarManager", "deleteAll() cost time " + (System.currentTimeMillis() - now));
        } catch (Exception e) {
            LogUtil.debug("DbLocalAvatarManager", "message = " + e.getMessage());
        }
    }

    /**
     * 保存Avatar。
     */
    public static void saveAvatars(List<Avatar> avatarList) {
        long now = System.currentTimeMillis();
        // The rows are built outside any try, so a null list or a serializer error reaches the
        // caller before anything is deleted.
        List<LocalAvatar> lalist = new ArrayList<LocalAvatar>();
        for (Avatar currlAvatar : avatarList) {
            LocalAvatar la = new LocalAvatar();
            la.setId(currlAvatar.getId());
            // Every row gets the logged-in uid from ColorfulApplication, whatever uid the avatars
            // came from; getAvatars must be called with that uid to read them back.
            la.setUid(ColorfulApplication.getUid());
            la.setContent(JsonUtil.ArticleSerializer.serialize(currlAvatar));
            lalist.add(la);
        }
        // Deleting before the insert means a failed insert leaves the table empty; the failure is
        // only logged.
        deleteAllAvatars();
        try {
            LocalAvatarDao dao = ColorfulApplication.getDaoSession().getLocalAvatarDao();
            dao.insertInTx(lalist);
        } catch (Exception e) {
            LogUtil.debug("DbLocalAvatarManager", "message = " + e.getMessage());
        }
        LogUtil.debug("DbLocalAvatarManager", "saveAvatars() cost time " + (System.currentTimeMillis() - now));
    }

}
