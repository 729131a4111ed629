/*
 * Handles a network failure of TogetherModuleFragment's feed page request by undoing its
 * in-progress state.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

/**
 * Loading a page of TogetherModuleFragment's feeds failed; the next scroll or pull tries again.
 */
class FeedListErrorCallback extends NetworkErrorListener {
    final TogetherModuleFragment fragment;

    FeedListErrorCallback(TogetherModuleFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        // The loading flag is cleared together with the footer and the indicator; while that flag
        // stays set, a later load would not be sent.
        fragment.loading = false;
        fragment.listView.onRefreshComplete();
        fragment.footerView.setState(LoadState.Idle);
    }
}
