/*
 * Success callback for FollowersActivity's following list request. Each RolesFollower is wrapped
 * in a LocalRolesFollow and appended to the activity's shared follows list, then the footer,
 * adapter and empty view are updated.
 */
package im.velnetro.colorful.activity;

import com.velnetro.api.domain.RolesFollower;
import com.velnetro.api.response.FollowersListResponse;

import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

/** One page of followed roles: the first replaces the list; a short page closes load-more. */
class FollowingsResponseListener extends ApiResponseListener<FollowersListResponse> {

    final FollowersActivity activity;

    FollowingsResponseListener(FollowersActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onResponse(FollowersListResponse response) {
        super.onResponse(response);
        activity.listView.onRefreshComplete();
        if (!response.isSuccess()) {
            activity.footerView.setState(LoadState.Idle);
            return;
        }
        // isFirstLoad is cleared only here, on success, so after a failed refresh the next success
        // still replaces the list.
        if (activity.isFirstLoad) {
            activity.isFirstLoad = false;
            activity.follows.clear();
        }
        int count = 0;
        if (response.getFollowers() != null) {
            for (RolesFollower follower : response.getFollowers()) {
                activity.follows.add(new LocalRolesFollow(follower));
                count++;
            }
        }
        // The 20 matches the request count: 20 rows leave load-more Idle, 13 rows end it, and a
        // null list counts as 0.
        activity.footerView.setState(count < 20 ? LoadState.TheEnd : LoadState.Idle);
        activity.adapter.notifyDataSetChanged();
        if (activity.follows.isEmpty()) {
            activity.showEmptyView();
        }
    }
}
