/*
 * Appends a page of members to ClubMemberActivity's memberList and sets the state of the load-more
 * list. A reply with fewer than 20 members sets TheEnd. A full page, or a failed reply, sets Idle.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsMembersResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

class LoadMembersCallback extends ApiResponseListener<ClubsMembersResponse> {
    final ClubMemberActivity activity;

    LoadMembersCallback(ClubMemberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubsMembersResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            activity.memberList.addAll(response.getMembers());
            activity.memberAdapter.notifyDataSetChanged();
            // A last page of exactly 20 leaves the state Idle. The next request then returns 0
            // members, which is fewer than 20, and that sets TheEnd.
            if (response.getMembers().size() < 20) {//没有更多数据
                activity.loadMoreListView.setLoadState(LoadState.TheEnd);
                return;
            }
        }
        activity.loadMoreListView.setLoadState(LoadState.Idle);
    }
}
