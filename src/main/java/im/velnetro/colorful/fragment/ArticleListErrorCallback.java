/*
 * Handles a network error on GroupModuleFragment's article request. It stops the refresh spinner
 * and returns the footer to Idle after 500 ms so loading can be tried again. It shows the empty
 * layout only when nothing is on screen: no articles, no banners and no visible comment-notify
 * row.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class ArticleListErrorCallback extends NetworkErrorListener {
    final GroupModuleFragment fragment;

    ArticleListErrorCallback(GroupModuleFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        this.fragment.listView.onRefreshComplete();
        this.fragment.footerView.setStateDelayed(LoadState.Idle, 500L);
        if (this.fragment.articleList.size() == 0 && this.fragment.banners.size() == 0 && this.fragment.bannerView.getllCommentNofityVisible() == View.GONE) {
            this.fragment.showEmptyFindView("敬请期待最新精彩手记");
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

    }
}
