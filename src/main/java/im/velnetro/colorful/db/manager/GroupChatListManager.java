/*
 * Stores group chat list items in greenDAO, keyed by group id and grouped by the owning role id.
 * saveGroupList replaces a role's whole list, single groups are upserted or deleted by key, and
 * reads return one role's items. Exceptions are caught and printed, so failures show up only as a
 * null list or unchanged rows. Each call logs its elapsed time.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.dao.GroupChatListItemDao;
import im.velnetro.colorful.util.LogUtil;

import java.util.List;

public class GroupChatListManager {

    public static List<GroupChatListItem> getGroupListByRoleId(long myRoleId) {
        List<GroupChatListItem> groups = null;
        long now = System.currentTimeMillis();
        try {
            // Stays null if the query throws; an empty list means the role simply has no groups.
            groups = ColorfulApplication.getDaoSession().getGroupChatListItemDao().queryBuilder()
                    .where(GroupChatListItemDao.Properties.MyRoleId.eq(myRoleId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("DbGroupListManager", "getGroupListByMyRoleId() cost time " + (System.currentTimeMillis() - now));
        return groups;
    }

    /**
     * 保存群聊
     *
     * @param group 群
     */
    public static void saveGroup(GroupChatListItem group) {
        long now = System.currentTimeMillis();
        try {
            GroupChatListItemDao columnDao = ColorfulApplication.getDaoSession().getGroupChatListItemDao();
            // insertOrReplace overwrites an existing row with the same key instead of failing on a
            // duplicate.
            columnDao.insertOrReplace(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("DbGroupListManager", "saveGroup() cost time " + (System.currentTimeMillis() - now));
    }

    /**
     * 删除群聊
     *
     * @param gid 群id
     */
    public static void deleteGroup(String gid) {
        long now = System.currentTimeMillis();
        try {
            GroupChatListItemDao columnDao = ColorfulApplication.getDaoSession().getGroupChatListItemDao();
            // The key is the group id string; deleting a key that is not stored leaves the table
            // unchanged.
            columnDao.deleteByKey(gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("DbGroupListManager", "deleteGroup() cost time " + (System.currentTimeMillis() - now));
    }

    /**
     * 保存群消息列表
     */
    public static void saveGroupList(List<GroupChatListItem> groups, long myRoleId) {
        long now = System.currentTimeMillis();
        // The old rows for this role go first, outside the insert's transaction, so a failed
        // insert leaves the role with no groups. The items are not checked to carry myRoleId.
        deleteGroupListByRoleId(myRoleId);
        try {
            GroupChatListItemDao columnDao = ColorfulApplication.getDaoSession().getGroupChatListItemDao();
            columnDao.insertInTx(groups);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("DbGroupListManager", "saveGroupList() cost time " + (System.currentTimeMillis() - now));
    }

    /**
     * 删除用户的群列表
     */
    public static void deleteGroupListByRoleId(long myRoleId) {
        long now = System.currentTimeMillis();
        try {
            ColorfulApplication.getDaoSession().getGroupChatListItemDao().queryBuilder()
                    .where(GroupChatListItemDao.Properties.MyRoleId.eq(myRoleId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("DbGroupListManager", "deleteGroupListByRoleId() cost time " + (System.currentTimeMillis() - now));
    }
}
