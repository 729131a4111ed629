/*
 * Handles the member-list response: a successful, non-null list replaces the adapter's roles.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.response.ActivityMemberListResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/** Shows the enrolled roles, or the empty hint when there are none. */
class ActivityMemberListCallback extends ApiResponseListener<ActivityMemberListResponse> {
    final ActivityMemberListActivity activity;

    ActivityMemberListCallback(ActivityMemberListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onResponse(ActivityMemberListResponse response) {
        super.onResponse(response);
        if (response.isSuccess() && response.getRoles() != null) {
            activity.adapter.setRoles(response.getRoles());
        }
        // Runs whatever the outcome, so a failed first load still shows the empty hint.
        activity.emptyView.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
