/*
 * Applies a successful article-list page to LatestInfoFragment. On page 1 it clears the shown
 * articles, swaps in the response banners and starts the header carousel when there are any. It
 * also hands that page to SaveArticlesTask, which stores it for the next local load. Every
 * successful page then advances the page counter, appends its articles and toggles the empty
 * layout; a page with fewer than 10 articles marks the footer TheEnd. A failed response leaves the
 * list as it is and only resets the footer and the empty layout.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.Article;
import com.velnetro.api.response.ArticlesListV3Response;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.LoadState;

import java.util.List;

class ArticlesResponseCallback extends
        ApiResponseListener<ArticlesListV3Response> {

    ArticlesResponseCallback(LatestInfoFragment fragment, Context context) {
        super(context);

        this.fragment = fragment;
    }

    @Override
    public void onResponse(ArticlesListV3Response response) {
        super.onResponse(response);
        fragment.listView.onRefreshComplete();
        fragment.updateEmptyState();

        if (response.isSuccess()) {
            if (fragment.page == 1) {
                fragment.articles.clear();
                // banners may already be null here, because an earlier response or
                // LocalArticlesLoadTask can have assigned null.
                if(fragment.banners != null ) {
                    fragment.banners.clear();
                }
                fragment.banners = response.getBanners();
                if(fragment.banners != null && fragment.banners.size()>0){
                    fragment.header.setAdvs(fragment.banners);
                    fragment.header.setBannerVisible(true);
                    fragment.header.startAutoScroll();
                }else{
                    // The header still receives the empty or null list before the banner area is
                    // hidden.
                    fragment.header.setAdvs(fragment.banners);
                    fragment.header.setBannerVisible(false);
                }
                List<Article> articles = response.getArticles();
                // Kept on the fragment so onDestroy can cancel it. The task reads fragment.banners
                // when it runs, so the banners assignment above must come first.
                fragment.saveTask = new SaveArticlesTask(this, articles);
                CommonUtils.executeTask(fragment.saveTask);
            }
            // Incremented after the page-1 check, so page 1 becomes 2 and each later page moves it
            // one further.
            fragment.page++;
            fragment.articles.addAll(response.getArticles());
            fragment.adapter.notifyDataSetChanged();

            if (fragment.articles.size() == 0&&(fragment.banners == null || fragment.banners.size()==0) &&
                    fragment.header.getllCommentNofityVisible() ==View.GONE) {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.showEmptyFindView("敬请期待最新精彩资讯");
            } else {
                if (fragment.emptyView != null) {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.listView.getRefreshableView().setEmptyView(null);
                }
                fragment.emptyLayout.setVisibility(View.GONE);
            }
            // The request asks for 10 per page, so a shorter page means there are no further
            // pages.
            if (response.getArticles().size() < 10) {
                fragment.footerView.setStateDelayed(LoadState.TheEnd, 500L);
            } else {
                fragment.footerView.setState(LoadState.Idle);
            }
        } else {
            fragment.footerView.setState(LoadState.Idle);
            if (fragment.articles.size() == 0&&fragment.banners.size()==0 &&
                    fragment.header.getllCommentNofityVisible() ==View.GONE) {
                fragment.showEmptyFindView("敬请期待最新精彩资讯");
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            }else{
                if (fragment.emptyView != null) {
                    fragment.listView.getRefreshableView().setEmptyView(null);
                    fragment.emptyView.setVisibility(View.GONE);
                }
                fragment.emptyLayout.setVisibility(View.GONE);
            }
        }

    }

    final LatestInfoFragment fragment;
}
