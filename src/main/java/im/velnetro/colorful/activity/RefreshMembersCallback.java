/*
 * Replaces ClubMemberActivity's memberList with the members from a refresh reply and sets the
 * state of the load-more list. Fewer than 20 members sets TheEnd, while a full page or a failed
 * reply sets Idle. The list is cleared only after a success, so a failed reply keeps the old
 * members on screen.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsMembersResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

class RefreshMembersCallback extends ApiResponseListener<ClubsMembersResponse> {
    final ClubMemberActivity activity;

    RefreshMembersCallback(ClubMemberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubsMembersResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            activity.memberList.clear();
            activity.memberList.addAll(response.getMembers());
            activity.memberAdapter.notifyDataSetChanged();
            if (response.getMembers().size() < 20) {//没有更多数据
                activity.loadMoreListView.setLoadState(LoadState.TheEnd);
                return;
            }
        }
        activity.loadMoreListView.setLoadState(LoadState.Idle);
    }
}
