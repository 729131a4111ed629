/*
 * On a successful unfollow response, clears the follower's mutual-follow flag and redraws
 * FansAdapter so the icon returns to icon_add. It then broadcasts an update of the user's own data
 * through FeedBroadcaster. A response that is not a success changes nothing.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.domain.RolesFollower;
import com.velnetro.api.response.FriendshipsDestroyResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.FeedBroadcaster;

/**
 * 取消关注
 * 
 * @fileName FollowDestroyCallback.java
 */
class FollowDestroyCallback extends ApiResponseListener<FriendshipsDestroyResponse> {

	final FansAdapter adapter;
	final RolesFollower follow;

	FollowDestroyCallback(FansAdapter adapter, Context context, RolesFollower follow) {
		super(context);
		this.adapter = adapter;
		this.follow = follow;
	}

	@Override
	public void onResponse(FriendshipsDestroyResponse response) {
		// The base listener handles every response before the success check.
		super.onResponse(response);
		if (response.isSuccess()) {
			follow.setIsBilateralFollow(false);
			adapter.notifyDataSetChanged();
			FeedBroadcaster.sendMeUpdate();
		}
	}
}
