/*
 * Stores each banner of a role's module as its own row holding the banner serialized to JSON, and
 * reads them back by deserializing in ascending row id order. A refresh is meant to call
 * deleteArticleBanners and then saveArticleBanners for the same role and module. Exceptions are
 * printed and swallowed.
 */
package im.velnetro.colorful.db.manager;

import com.velnetro.api.domain.ArticleBanner;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalArticleBanner;
import im.velnetro.colorful.db.dao.LocalArticleBannerDao;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the banners of a module's list, one JSON row per banner, per role and module.
 */
public class ArticleBannerManager {

    /** The cached banners in stored order; null if the query throws. */
    public static List<ArticleBanner> getArticleBanners(long roleId, int moduleId) {
        List<ArticleBanner> banners = null;
        try {
            List<LocalArticleBanner> rows = ColorfulApplication.getDaoSession().getLocalArticleBannerDao().queryBuilder()
                    .where(LocalArticleBannerDao.Properties.Myroleid.eq(roleId), LocalArticleBannerDao.Properties.ModuleId.eq(moduleId))
                    .orderAsc(LocalArticleBannerDao.Properties.Id).list();
            // The list exists before the loop, so a banner that fails to deserialize ends the loop
            // and the banners read so far are still returned.
            banners = new ArrayList<ArticleBanner>();
            for (LocalArticleBanner row : rows) {
                banners.add(JsonUtil.ArticleSerializer.deserialize(row.getContent(), ArticleBanner.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return banners;
    }

    public static void deleteArticleBanners(long roleId, int moduleId) {
        try {
            ColorfulApplication.getDaoSession().getLocalArticleBannerDao().queryBuilder()
                    .where(LocalArticleBannerDao.Properties.Myroleid.eq(roleId), LocalArticleBannerDao.Properties.ModuleId.eq(moduleId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Adds the banners under the role and module; callers delete the old ones first. */
    public static void saveArticleBanners(long roleId, int moduleId, List<ArticleBanner> banners) {
        long start = System.currentTimeMillis();
        try {
            List<LocalArticleBanner> rows = new ArrayList<LocalArticleBanner>();
            // A null list throws here and is only printed, so nothing is stored.
            for (ArticleBanner banner : banners) {
                LocalArticleBanner row = new LocalArticleBanner();
                row.setMyroleid(roleId);
                row.setModuleId(moduleId);
                row.setContent(JsonUtil.ArticleSerializer.serialize(banner));
                rows.add(row);
            }
            // One transaction for all rows; serialization finishes for every banner before
            // anything is written.
            ColorfulApplication.getDaoSession().getLocalArticleBannerDao().insertInTx(rows);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("DbArticleBannerManager", "saveArticleBanners() cost time " + (System.currentTimeMillis() - start));
    }
}
