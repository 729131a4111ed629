/*
 * Handles an article-list response for GroupModuleFragment by changing the fragment's list,
 * banners, paging and empty-state views directly. A first page clears the list, replaces the
 * banners and starts a background SaveGroupArticlesTask with the new articles. Every successful
 * page then advances the page counter, appends its articles and pushes the list to the adapter. A
 * failed response leaves paging as it was.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.Article;
import com.velnetro.api.response.ActivityNotev1GetListResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.company.juncai.R;

import java.util.List;

class ArticleListCallback extends ApiResponseListener<ActivityNotev1GetListResponse> {
    final GroupModuleFragment fragment;

    ArticleListCallback(GroupModuleFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ActivityNotev1GetListResponse response) {
        super.onResponse(response);
        // The refresh spinner is stopped before success is checked, so it ends on both success and
        // failure.
        this.fragment.listView.onRefreshComplete();
        if (response.isSuccess()) {
            this.fragment.dataLoaded = true;
            // page still holds the number just requested here, because it is advanced only further
            // down.
            if (this.fragment.page == 1) {
                this.fragment.articleList.clear();
                if (this.fragment.banners != null) {
                    this.fragment.banners.clear();
                }

                List<Article> articles = response.getArticles();
                this.fragment.banners = response.getBanners();
                if (this.fragment.banners != null && this.fragment.banners.size() > 0) {
                    this.fragment.bannerView.setAdvs(this.fragment.banners);
                    this.fragment.bannerView.setBannerVisible(true);
                    // The divider under the banner shows only when articles follow it.
                    if (articles != null && articles.size() > 0) {
                        this.fragment.bannerView.findViewById(R.id.dividerInterval).setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.bannerView.findViewById(R.id.dividerInterval).setVisibility(View.GONE);
                    }

                    this.fragment.bannerView.startAutoScroll();
                } else {
                    this.fragment.bannerView.setAdvs(this.fragment.banners);
                    this.fragment.bannerView.setBannerVisible(false);
                    this.fragment.bannerView.findViewById(R.id.dividerInterval).setVisibility(View.GONE);
                }

                // Only the first page is written to the cache, as a snapshot of what a refresh
                // returned.
                SaveGroupArticlesTask saveTask = new SaveGroupArticlesTask(this, articles);
                this.fragment.saveTask = saveTask;
                CommonUtils.executeTask(saveTask, new Object[0]);
            }

            this.fragment.page++;
            // Runs after the page-1 clear, so a refresh rebuilds the list instead of adding to old
            // entries.
            GroupModuleFragment.appendArticles(this.fragment, response.getArticles());
            this.fragment.adapter.setData(this.fragment.articleList);
            // The empty layout appears only when there are no articles, no banners and a hidden
            // comment-notify row; for example, zero articles with one banner keeps the list
            // visible.
            if (this.fragment.articleList.size() == 0 && (this.fragment.banners == null || this.fragment.banners.size() == 0) && this.fragment.bannerView.getllCommentNofityVisible() == View.GONE) {
                this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                this.fragment.showEmptyFindView("敬请期待最新精彩手记");
            } else {
                if (this.fragment.emptyView != null) {
                    this.fragment.listView.getRefreshableView().setEmptyView((View) null);
                    this.fragment.emptyView.setVisibility(View.GONE);
                }

                this.fragment.emptyLayout.setVisibility(View.GONE);
            }

            // A missing page or one with fewer than 10 articles counts as the last: 7 items set
            // the footer to TheEnd after 500 ms, while exactly 10 leave it Idle for another load.
            if (response.getArticles() == null || response.getArticles().size() < 10) {
                this.fragment.footerView.setStateDelayed(LoadState.TheEnd, 500L);
            } else {
                this.fragment.footerView.setState(LoadState.Idle);
            }
        } else {
            // The page counter is not advanced on failure, so the next load asks for the same page
            // again.
            this.fragment.footerView.setState(LoadState.Idle);
            if (this.fragment.articleList.size() == 0 && this.fragment.banners.size() == 0 && this.fragment.bannerView.getllCommentNofityVisible() == View.GONE) {
                this.fragment.showEmptyFindView("敬请期待最新精彩手记");
                this.fragment.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                if (this.fragment.emptyView != null) {
                    this.fragment.listView.getRefreshableView().setEmptyView((View) null);
                    this.fragment.emptyView.setVisibility(View.GONE);
                }

                this.fragment.emptyLayout.setVisibility(View.GONE);
            }
        }

    }
}
