/*
 * After a network failure during a refresh, runs the base error handling and sets the load-more
 * list back to Idle. memberList is not cleared on this path, so the members already shown are
 * kept.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class RefreshMembersErrorCallback extends NetworkErrorListener {
    final ClubMemberActivity activity;

    RefreshMembersErrorCallback(ClubMemberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        activity.loadMoreListView.setLoadState(LoadState.Idle);
    }
}
