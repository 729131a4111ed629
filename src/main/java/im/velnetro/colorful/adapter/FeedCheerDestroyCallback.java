/*
 * Handles the reply to a request that removes a cheer from a feed. The base handling runs first
 * and the adapter's pending flag is cleared. A success then redraws the list, and a failure shows
 * the cheer error.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.response.FeedsCheerDestroyResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class FeedCheerDestroyCallback extends ApiResponseListener<FeedsCheerDestroyResponse> {
    final FeedListAdapter owner;

    FeedCheerDestroyCallback(FeedListAdapter owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResponse(FeedsCheerDestroyResponse response) {
        super.onResponse(response);
        // Cleared on both outcomes, so the flag never stays set after a reply.
        owner.requestPending = false;
        if (response.isSuccess()) {
            owner.notifyDataSetChanged();
        } else {
            owner.showCheerError();
        }
    }
}
