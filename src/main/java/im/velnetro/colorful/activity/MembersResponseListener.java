/*
 * Handles one page of club members from the API. It passes the members to the activity's
 * onMembersLoaded and sets the footer from the page's length. clear says whether this page starts
 * the list over.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsMembersResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

/**
 * A page of members from the server (GroupChatMemberListActivity type 3); a short page is the last.
 */
class MembersResponseListener extends ApiResponseListener<ClubsMembersResponse> {
    final GroupChatMemberListActivity activity;
    final int pageSize;
    final boolean clear;

    MembersResponseListener(GroupChatMemberListActivity activity, Context context, int pageSize, boolean clear) {
        super(context);
        this.activity = activity;
        this.pageSize = pageSize;
        this.clear = clear;
    }

    @Override
    public void onResponse(ClubsMembersResponse response) {
        super.onResponse(response);
        // Cleared for every response, successful or not, so another page can be asked for.
        activity.loading = false;
        if (response.isSuccess() && response.getMembers() != null) {
            activity.onMembersLoaded(response.getMembers(), true, clear);
            // A page shorter than pageSize ends paging. With a page size of 20, for example, 13
            // members gives TheEnd, while exactly 20 leaves the footer Idle for another page.
            activity.footerView.setState(response.getMembers().size() < pageSize ? LoadState.TheEnd : LoadState.Idle);
        } else {
            // A failed reply, or one with no member list, leaves the footer idle so loading can be
            // tried again.
            activity.footerView.setState(LoadState.Idle);
        }
    }
}
