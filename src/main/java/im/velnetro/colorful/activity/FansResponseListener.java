/*
 * Listens for one page of followers. It ends the refresh indicator first. On success it merges the
 * page into activity.roleFollowers, sets the footer, recounts and redraws through the adapter, and
 * shows the empty view when the merged list is empty. isFirstLoad is shared with FansActivity and
 * decides whether the old list is cleared.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.RolesFollower;
import com.velnetro.api.response.FollowersListResponse;

import java.util.List;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

/**
 * One page of followers (20 at most). The first load replaces the list, later pages are appended;
 * a short page closes load-more.
 */
class FansResponseListener extends ApiResponseListener<FollowersListResponse> {

    final FansActivity activity;

    FansResponseListener(FansActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(FollowersListResponse response) {
        super.onResponse(response);
        activity.listView.onRefreshComplete();
        // A failed page keeps the current list and sets the footer to Idle, so load-more can try
        // again.
        if (!response.isSuccess()) {
            activity.footerView.setState(LoadState.Idle);
            return;
        }
        List<RolesFollower> followers = response.getFollowers();
        // The list is cleared only when a successful response arrives, so a failed first load
        // keeps any earlier rows.
        if (activity.isFirstLoad) {
            activity.isFirstLoad = false;
            activity.roleFollowers.clear();
        }
        if (followers != null) {
            activity.roleFollowers.addAll(followers);
        }
        // Example: a page of 20 keeps the footer Idle; a page of 7, or none at all, sets TheEnd.
        activity.footerView.setState(followers == null || followers.size() < 20 ? LoadState.TheEnd : LoadState.Idle);
        // refreshBilateralCount runs before notifyDataSetChanged, so the redraw uses the new
        // count.
        activity.adapter.refreshBilateralCount();
        activity.adapter.notifyDataSetChanged();
        if (activity.roleFollowers.isEmpty()) {
            activity.showEmptyView();
        }
    }
}
