/*
 * An error listener for one member page request. After the base listener's own error handling, it
 * clears the activity's loading flag and returns the footer to idle.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

/**
 * A member page could not be had; the next scroll to the end tries again.
 */
class MembersErrorListener extends NetworkErrorListener {
    final GroupChatMemberListActivity activity;

    MembersErrorListener(GroupChatMemberListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        activity.loading = false;
        activity.footerView.setState(LoadState.Idle);
    }
}
