/*
 * On a successful unfollow response, clears the local followed flag and redraws FollowersAdapter
 * so the row shows icon_add. It then reports the role id with false to
 * FollowersActivity.onFollowChanged and broadcasts an update through FeedBroadcaster. A response
 * that is not a success leaves everything as it was.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.response.FriendshipsDestroyResponse;

import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.FeedBroadcaster;

/**
 * 取消关注回调实现类
 */
class FollowersDestroyCallback extends ApiResponseListener<FriendshipsDestroyResponse> {

    final FollowersAdapter adapter;
    final LocalRolesFollow follow;

    FollowersDestroyCallback(FollowersAdapter adapter, Context context, LocalRolesFollow follow) {
        super(context);
        this.adapter = adapter;
        this.follow = follow;
    }

    @Override
    public void onResponse(FriendshipsDestroyResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // Cleared before the redraw and the activity notice so both see the unfollowed state.
            follow.setFollowed(false);
            adapter.notifyDataSetChanged();
            adapter.activity.onFollowChanged(follow.getRolesFollow().getRole().getId(), false);
            FeedBroadcaster.sendMeUpdate();
        }
    }
}
