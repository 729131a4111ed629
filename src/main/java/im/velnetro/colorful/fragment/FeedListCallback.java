/*
 * Finishes a feed page request for TogetherModuleFragment. Successful responses go to
 * onFeedsLoaded; any other response resets the footer and shows a toast.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.FeedsListResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.LoadState;

/**
 * A page of TogetherModuleFragment's feeds arrived.
 */
class FeedListCallback extends ApiResponseListener<FeedsListResponse> {
    final TogetherModuleFragment fragment;

    FeedListCallback(TogetherModuleFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(FeedsListResponse response) {
        super.onResponse(response);
        // Loading is cleared and the pull indicator stopped before the success check, so either
        // outcome lets the next load start.
        fragment.loading = false;
        fragment.listView.onRefreshComplete();
        if (response.isSuccess()) {
            fragment.onFeedsLoaded(response);
        } else {
            fragment.footerView.setState(LoadState.Idle);
            // A null server message falls back to the default failure text.
            CommonUtils.showToast(context, response.getMsg() == null ? "加载失败" : response.getMsg());
        }
    }
}
