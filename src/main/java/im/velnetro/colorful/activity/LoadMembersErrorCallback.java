/*
 * After a network failure while loading more members, runs the base error handling and sets the
 * load-more list back to Idle. The members already loaded are kept.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class LoadMembersErrorCallback extends NetworkErrorListener {
    final ClubMemberActivity activity;

    LoadMembersErrorCallback(ClubMemberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        activity.loadMoreListView.setLoadState(LoadState.Idle);
    }
}
