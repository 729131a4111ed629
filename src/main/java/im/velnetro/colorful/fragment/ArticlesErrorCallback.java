/*
 * Handles a failed article-list request for LatestInfoFragment. After the base error handling it
 * stops the refresh spinner and returns the footer to Idle after 500 ms. It shows the empty layout
 * with a fixed tip only when no articles, no banners and no comment notice are shown.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class ArticlesErrorCallback extends NetworkErrorListener {

    ArticlesErrorCallback(LatestInfoFragment fragment, Context context) {
        super(context);

        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        fragment.updateEmptyState();

        fragment.listView.onRefreshComplete();
        fragment.footerView.setStateDelayed(LoadState.Idle, 500L);

        if (fragment.articles.size() == 0 && fragment.banners.size() == 0 &&
                fragment.header.getllCommentNofityVisible() ==View.GONE) {
            fragment.showEmptyFindView("敬请期待最新精彩资讯");
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    final LatestInfoFragment fragment;
}
