/*
 * Caches articles and activity info per role and module as JSON rows in the LocalArticle table
 * through greenDAO. Saves replace a module's rows by deleting them, then inserting new ones. Reads
 * return rows by role and module, or the first row whose JSON contains a search text. Every method
 * catches its own exceptions, so failures show up only as null results or log output.
 */
package im.velnetro.colorful.db.manager;

import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.domain.Article;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalArticle;
import im.velnetro.colorful.db.dao.LocalArticleDao;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleManager {

    /**
     * 获取搜索文章信息。
     */
    public static LocalArticle getArticleByContent(String name) {
        // Searches only the current role's rows with SQL LIKE on the stored JSON, so a % or _
        // inside name acts as a wildcard. Returns the first match in query order, or null when
        // nothing matches or the query throws.
        LocalArticle localArticle = null;
        try {
            List<LocalArticle> articles = ColorfulApplication.getDaoSession().getLocalArticleDao().queryBuilder()
                    .where(LocalArticleDao.Properties.Myroleid.eq(ColorfulApplication.getCurrentRole().getId()),
                            LocalArticleDao.Properties.Content.like("%" + name + "%"))
                    .list();
            if (articles != null && articles.size() > 0) {
                localArticle = articles.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return localArticle;
    }

    /**
     * 获取所有信息。
     */
    public static List<LocalArticle> getArticlesByRoleId(long roleid, long moduleId) {
        // Null on failure, an empty list when the role has no rows in that module; elapsed time
        // goes to the debug log.
        List<LocalArticle> articleList = null;
        try {
            long now = System.currentTimeMillis();
            articleList = ColorfulApplication.getDaoSession().getLocalArticleDao().queryBuilder()
                    .where(LocalArticleDao.Properties.Myroleid.eq(roleid), LocalArticleDao.Properties.ModuleId.eq(moduleId))
                    .list();
            LogUtil.debug("DbInfoManager", "getArticlesByRoleId() cost time " + (System.currentTimeMillis() - now));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return articleList;
    }

    /**
     * 删除特定模块信息。
     */
    public static void deleteArticles(long roleid, int moduleId) {
        // An int moduleId widens to match the long column; failures are only logged, so a caller
        // cannot tell whether rows were removed.
        try {
            ColorfulApplication.getDaoSession().getLocalArticleDao().queryBuilder()
                    .where(LocalArticleDao.Properties.Myroleid.eq(roleid), LocalArticleDao.Properties.ModuleId.eq(moduleId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            LogUtil.debug("DbInfoManager", "message = " + e.getMessage());
        }
    }

    /**
     * 保存文章数据
     */
    public static void saveArticles(List<Article> articles, long roleid, long moduleId) {
        try {
            long now = System.currentTimeMillis();

            // The clear filters by the current role's id while new rows get the roleid argument,
            // so old rows are removed only when the two match. Delete and insert are separate
            // steps: if the insert fails, the module's old rows are already gone.
            ColorfulApplication.getDaoSession().getLocalArticleDao().queryBuilder()
                    .where(LocalArticleDao.Properties.Myroleid.eq(ColorfulApplication.getCurrentRole().getId()),
                    LocalArticleDao.Properties.ModuleId.eq(moduleId)).buildDelete().executeDeleteWithoutDetachingEntities();

            List<LocalArticle> columns = new ArrayList<LocalArticle>();
            // A null list throws here after the delete has run; the catch only prints the stack
            // trace.
            for (Article a : articles) {
                LocalArticle la = new LocalArticle();
                la.setMyroleid(roleid);
                // Each article is stored as one JSON string; getArticleByContent later matches
                // against this text.
                la.setContent(JsonUtil.ArticleSerializer.serialize(a));
                la.setModuleId(moduleId);
                columns.add(la);
            }
            ColorfulApplication.getDaoSession().getLocalArticleDao().insertInTx(columns);
            LogUtil.debug("DbInfoManager", "saveArticles() cost time " + (System.currentTimeMillis() - now));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存活动信息数据
     */
    public static void saveActivityInfos(List<ActivityInfo> activityInfoList, long roleid, long moduleId) {
        try {
            long now = System.currentTimeMillis();

            // Same role mismatch as saveArticles: the clear uses the current role, the rows use
            // roleid.
            ColorfulApplication.getDaoSession().getLocalArticleDao().queryBuilder()
                    .where(LocalArticleDao.Properties.Myroleid.eq(ColorfulApplication.getCurrentRole().getId()),
                    LocalArticleDao.Properties.ModuleId.eq(moduleId)).buildDelete().executeDeleteWithoutDetachingEntities();

            // Activity info shares the table and serializer with articles, so for the same role
            // only moduleId separates these rows from articles when read back.
            List<LocalArticle> columns = new ArrayList<LocalArticle>();
            for (ActivityInfo a : activityInfoList) {
                LocalArticle la = new LocalArticle();
                la.setMyroleid(roleid);
                la.setContent(JsonUtil.ArticleSerializer.serialize(a));
                la.setModuleId(moduleId);
                columns.add(la);
            }
            // insertInTx writes all rows in one transaction, so either the whole list is added or,
            // on failure, none of it.
            ColorfulApplication.getDaoSession().getLocalArticleDao().insertInTx(columns);
            LogUtil.debug("DbInfoManager", "saveArticles() cost time " + (System.currentTimeMillis() - now));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
