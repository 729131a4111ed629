/*
 * Fills PublishModuleFragment from the local cache for the current role and the fragment's module.
 * The background step reads the stored articles, parses each one's JSON content into an
 * ActivityInfo and loads the cached banners into the fragment's banners field. The main-thread
 * step then shows or hides the banner, replaces the activity list and adapter data, picks the
 * empty or list layout and marks the footer as ended.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalArticle;
import im.velnetro.colorful.db.manager.ArticleBannerManager;
import im.velnetro.colorful.db.manager.ArticleManager;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LoadLocalDataTask extends AsyncTask<Object, Integer, List<ActivityInfo>> {
    final PublishModuleFragment fragment;

    LoadLocalDataTask(PublishModuleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called from doInBackground, so it runs off the main thread and must not touch views.
     */
    protected List<ActivityInfo> loadInBackground(Object... params) {
        List activities = new ArrayList();
        List articles = ArticleManager.getArticlesByRoleId(ColorfulApplication.getCurrentRole().getId().longValue(), (long) fragment.article.getModuleId().intValue());
        // A null result from the manager just yields an empty list.
        if (articles != null) {
            Iterator iterator = articles.iterator();

            while(iterator.hasNext()) {
                LocalArticle localArticle = (LocalArticle)iterator.next();
                activities.add(JsonUtil.jsonParser.fromJson(localArticle.getContent(), ActivityInfo.class));
            }
        }

        // The banners field is replaced here, on the worker thread, before onPostExecute reads it.
        fragment.banners = ArticleBannerManager.getArticleBanners(ColorfulApplication.getCurrentRole().getId().longValue(), fragment.article.getModuleId().intValue());
        return activities;
    }

    protected void onLocalDataLoaded(List<ActivityInfo> list) {
        if (fragment.banners != null && fragment.banners.size() > 0) {
            fragment.bannerView.setAdvs(fragment.banners);
            fragment.bannerView.setBannerVisible(true);
            fragment.bannerView.findViewById(R.id.dividerInterval).setVisibility(View.VISIBLE);
            fragment.bannerView.startAutoScroll();
        } else {
            fragment.bannerView.findViewById(R.id.dividerInterval).setVisibility(View.GONE);
        }

        // Cached items replace the list completely. With an empty cache the list is only cleared;
        // the adapter may already show that list, so it is told either way.
        fragment.activityList.clear();
        if (list != null && list.size() > 0) {
            fragment.activityList.addAll(list);
            fragment.adapter.setData(fragment.activityList);
        }
        fragment.adapter.notifyDataSetChanged();

        // Hides the divider again when the cache held banners but no activities.
        if (fragment.activityList.size() == 0) {
            fragment.bannerView.findViewById(R.id.dividerInterval).setVisibility(View.GONE);
        }

        // The empty layout needs a non-null, empty banners list; if the manager returned null, the
        // list layout stays visible instead.
        if (fragment.activityList.size() == 0 && fragment.banners != null && fragment.banners.size() == 0 && fragment.bannerView.getllCommentNofityVisible() == View.GONE) {
            fragment.layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.layoutEmptyView.setVisibility(View.GONE);
            fragment.footerView.setStateDelayed(LoadState.TheEnd, 500L);
        }

        // Runs after both branches, so after a local load the footer always moves to TheEnd after
        // 500 ms.
        fragment.footerView.setStateDelayed(LoadState.TheEnd, 500L);
        super.onPostExecute(list);
    }

    @Override
    protected List<ActivityInfo> doInBackground(Object... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(List<ActivityInfo> result) {
        onLocalDataLoaded(result);
    }
}
