/*
 * On a successful follow response, sets the local followed flag and redraws FollowersAdapter. It
 * then reports the role id with true to FollowersActivity.onFollowChanged and broadcasts an update
 * of the user's own data. The mutual flag is not touched, so the redrawn icon is icon_followed or
 * icon_follow_each depending on its stored value.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.response.FriendshipsCreateResponse;

import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.FeedBroadcaster;

/**
 * 创建关注回调实现类
 */
class FollowersCreateCallback extends ApiResponseListener<FriendshipsCreateResponse> {

    final FollowersAdapter adapter;
    final LocalRolesFollow follow;

    FollowersCreateCallback(FollowersAdapter adapter, Context context, LocalRolesFollow follow) {
        super(context);
        this.adapter = adapter;
        this.follow = follow;
    }

    @Override
    public void onResponse(FriendshipsCreateResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // Set before the redraw and the activity notice so both see the followed state.
            follow.setFollowed(true);
            adapter.notifyDataSetChanged();
            adapter.activity.onFollowChanged(follow.getRolesFollow().getRole().getId(), true);
            FeedBroadcaster.sendMeUpdate();
        }
    }
}
