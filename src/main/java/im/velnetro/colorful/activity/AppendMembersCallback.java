/*
 * Handles a member-list reply for ClubMemberActivity by passing the returned members to the
 * adapter through setItems and redrawing the list. A failed reply changes nothing beyond the base
 * listener's own handling.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsMembersResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class AppendMembersCallback extends ApiResponseListener<ClubsMembersResponse> {
    final ClubMemberActivity activity;

    AppendMembersCallback(ClubMemberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubsMembersResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            activity.memberAdapter.setItems(response.getMembers());
            activity.memberAdapter.notifyDataSetChanged();
        }
    }
}
