/*
 * Handles a failed page request of PublishModuleFragment: it ends the pull-to-refresh spinner,
 * frees the footer for another try, and shows the empty view only when the fragment has nothing
 * else to display.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

/**
 * On a network failure the page number is left as it was, so the next load retries the same page.
 */
class PublishListErrorCallback extends NetworkErrorListener {
    final PublishModuleFragment fragment;

    PublishListErrorCallback(PublishModuleFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base listener handles the error first; the list cleanup below runs after it.
        super.onErrorResponse(error);
        // Ends the pull-to-refresh animation, whichever gesture started the load.
        fragment.listView.onRefreshComplete();
        // The footer returns to Idle after 500 ms so reaching the end can try again.
        fragment.footerView.setStateDelayed(LoadState.Idle, 500L);
        // The empty hint appears only if nothing at all is shown; loaded content stays.
        if (fragment.activityList.size() == 0 && fragment.banners.size() == 0 && fragment.bannerView.getllCommentNofityVisible() == View.GONE) {
            this.fragment.showEmptyFindView("暂时没有约伴");
            fragment.layoutEmptyView.setVisibility(View.VISIBLE);
        }

    }
}
