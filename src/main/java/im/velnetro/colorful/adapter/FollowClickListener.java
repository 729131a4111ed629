/*
 * Handles a click on a fan row's relation icon. If that follower is already a mutual follow, it
 * asks FansAdapter to cancel the follow; otherwise it asks the adapter to create one.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import com.velnetro.api.domain.RolesFollower;

class FollowClickListener implements View.OnClickListener {

	final FansAdapter adapter;
	final RolesFollower follow;

	FollowClickListener(FansAdapter adapter, RolesFollower follow) {
		this.adapter = adapter;
		this.follow = follow;
	}

	@Override
	public void onClick(View v) {
		if (follow.getIsBilateralFollow())
			adapter.cancelFollow(follow);
		else
			adapter.createFollow(follow);
	}

}
