/*
 * Loads a poll module's cached articles and banners from the local database off the main thread,
 * then fills PollModuleFragment's list and header. It reads the fragment's article to get the
 * module id and writes owner.banners from the background thread. It must run after onCreateView
 * has built the header, adapter, footer and empty view, because onPostExecute uses all of them.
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
import java.util.List;

/**
 * Keyed by the current role id plus the module id, so each role and module has its own cache.
 */
class LoadCacheTask extends AsyncTask<Object, List<ActivityInfo>, List<ActivityInfo>> {
    final PollModuleFragment owner;

    LoadCacheTask(PollModuleFragment owner) {
        this.owner = owner;
    }

    @Override
    protected List<ActivityInfo> doInBackground(Object... params) {
        List<ActivityInfo> cacheList = new ArrayList<ActivityInfo>();
        List<LocalArticle> articleCaches = ArticleManager.getArticlesByRoleId(ColorfulApplication.getCurrentRole().getId(),owner.article.getModuleId());
        if (articleCaches != null) {
            for (LocalArticle localArticle : articleCaches) {
                // Each cached row stores one ActivityInfo as JSON, and it is rebuilt here in
                // stored order.
                cacheList.add(JsonUtil.ArticleSerializer.fromJson(localArticle.getContent(), ActivityInfo.class));
            }
        }
        // Banners are assigned straight to the fragment rather than returned, and onPostExecute
        // reads them back from there.
        owner.banners = ArticleBannerManager.getArticleBanners(ColorfulApplication.getCurrentRole().getId(), owner.article.getModuleId());
        return cacheList;
    }

    @Override
    protected void onPostExecute(List<ActivityInfo> cacheList) { // banner
        // The banner area and its divider are shown only when at least one banner is cached.
        // Auto-scroll starts right away; onPause and onResume in the fragment stop and restart it
        // later.
        if (owner.banners != null && owner.banners.size() > 0) {
            owner.header.setAdvs(owner.banners);
            owner.header.setBannerVisible(true);
            owner.header.findViewById(R.id.dividerInterval).setVisibility(View.VISIBLE);
            owner.header.startAutoScroll();
        } else {
            owner.header.findViewById(R.id.dividerInterval).setVisibility(View.GONE);
        }
        // The list is replaced, not merged, so a reload never duplicates items.
        owner.activities.clear();
        if (cacheList != null) {
            owner.activities.addAll(cacheList);
            owner.adapter.setData(owner.activities);
            owner.adapter.notifyDataSetChanged();
        }
        // With no articles the divider is hidden even when banners exist.
        if (owner.activities.size() == 0) {
            owner.header.findViewById(R.id.dividerInterval).setVisibility(View.GONE);
        }
        // The empty view appears only if all three are true: there are no articles, the banner
        // list is non-null and empty, and the notification bar is gone. A null banner list
        // therefore keeps the empty view hidden.
        if (owner.activities.size() == 0 && (owner.banners != null && owner.banners.size() == 0) && owner.header.getllCommentNofityVisible() == View.GONE) {
            owner.layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            owner.layoutEmptyView.setVisibility(View.GONE);
        }
        // The footer is marked TheEnd after 500 ms. While it stays in that state,
        // PollLoadMoreListener ignores last-item events.
        owner.footerView.setStateDelayed(LoadState.TheEnd, 500L);
        super.onPostExecute(cacheList);
    }
}
