/*
 * Lets the base listener report the failure first, then shows the activity's empty view only if
 * its group list holds nothing, so groups already listed stay on screen.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * The group list could not be had: the saved groups stay, or the empty view shows.
 */
class GroupListErrorListener extends NetworkErrorListener {
    final GroupChatListActivity activity;

    GroupListErrorListener(GroupChatListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (activity.groups.isEmpty()) {
            activity.showEmptyView();
        }
    }
}
