/*
 * Replaces the activity's interests with the server's list and refreshes the adapter, after the
 * base listener has seen the response.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.UserJoinedInterestsGetResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/** Fills the joined-world list from the server's answer. */
class JoinedWorldListCallback extends ApiResponseListener<UserJoinedInterestsGetResponse> {
    final JoinedWorldListActivity activity;

    JoinedWorldListCallback(JoinedWorldListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(UserJoinedInterestsGetResponse response) {
        super.onResponse(response);
        // A failed answer or a null list keeps whatever is shown, while an empty list clears it.
        if (response.isSuccess() && response.getInterests() != null) {
            activity.interests.clear();
            activity.interests.addAll(response.getInterests());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
