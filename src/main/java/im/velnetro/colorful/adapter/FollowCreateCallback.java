/*
 * On a successful follow response, marks the follower as a mutual follow and redraws FansAdapter
 * so its icon changes. It then broadcasts an update of the user's own data through
 * FeedBroadcaster. A response that is not a success leaves the follower unchanged.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.domain.RolesFollower;
import com.velnetro.api.response.FriendshipsCreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.FeedBroadcaster;

/**
 * 创建关注
 * 
 * @fileName FollowCreateCallback.java
 */
class FollowCreateCallback extends ApiResponseListener<FriendshipsCreateResponse> {

	final FansAdapter adapter;
	final RolesFollower follow;

	FollowCreateCallback(FansAdapter adapter, Context context, RolesFollower follow) {
		super(context);
		this.adapter = adapter;
		this.follow = follow;
	}

	@Override
	public void onResponse(FriendshipsCreateResponse response) {
		// The base listener handles every response first, whatever its result.
		super.onResponse(response);
		if (response.isSuccess()) {
			follow.setIsBilateralFollow(true);
			adapter.notifyDataSetChanged();
			FeedBroadcaster.sendMeUpdate();
		}
	}
}
