/*
 * Caches subject lists per role and module as rows holding each subject's JSON text. saveTopicList
 * replaces a module's rows by deleting them and inserting the new batch, getTopicList reads them
 * back, and deleteTopicList clears them. Each method catches its own exceptions.
 */
package im.velnetro.colorful.db.manager;

import com.velnetro.api.domain.Subject;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.TopicList;
import im.velnetro.colorful.db.dao.TopicListDao;
import im.velnetro.colorful.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicListManager {

    /**
     * 获取首页 frontPageTopicList 或 集开专辑页面 的文章
     *
     * @param rid      角色ID
     * @param moduleId 模块ID
     * @return 主题
     */
    public static List<TopicList> getTopicList(long rid, long moduleId) {
        List<TopicList> topicLists = null;
        try {
            System.currentTimeMillis();
            // Rows come back in no requested order. On failure the null initial value is returned
            // rather than an empty list.
            topicLists = ColorfulApplication.getDaoSession().getTopicListDao().queryBuilder()
                    .where(TopicListDao.Properties.rid.eq(rid), TopicListDao.Properties.moduleId.eq(moduleId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topicLists;
    }


    /**
     * 删除某个角色某个模块的文章
     *
     * @param rid      角色ID
     * @param moduleId 模块ID
     */
    public static void deleteTopicList(long rid, int moduleId) {
        try {
            // Deletes in SQL without detaching cached entities, so objects already loaded in the
            // session may still be handed out afterwards.
            ColorfulApplication.getDaoSession().getTopicListDao().queryBuilder()
                    .where(TopicListDao.Properties.rid.eq(rid), TopicListDao.Properties.moduleId.eq(moduleId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception ignored) {

        }
    }

    /**
     * 保存文章
     *
     * @param  rid      角色ID
     * @param topicLists 待保存的主题
     * @param moduleId   删除模块
     */
    public static void saveTopicList(List<Subject> topicLists, long rid, int moduleId) {
        try {
            // 先清除该角色在该模块下的旧数据
            ColorfulApplication.getDaoSession().getTopicListDao().queryBuilder()
                    .where(TopicListDao.Properties.rid.eq(rid), TopicListDao.Properties.moduleId.eq(moduleId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // The delete above and the insert below are separate steps. If building or inserting
            // the batch throws, for example on a null topicLists, the old rows are already gone
            // and the module stays empty.
            List<TopicList> tl = new ArrayList<TopicList>();
            for(Subject subject:topicLists){
                TopicList each = new TopicList();
                each.setRid(rid);
                each.setContent(JsonUtil.ArticleSerializer.toJson(subject));
                each.setModuleId(moduleId);
                tl.add(each);
            }
            // insertInTx writes the whole batch in one transaction, so either all new rows land or
            // none do.
            ColorfulApplication.getDaoSession().getTopicListDao().insertInTx(tl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
