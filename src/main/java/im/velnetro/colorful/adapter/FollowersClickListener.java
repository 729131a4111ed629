/*
 * Toggles following for one row. It reads the followed flag of the adapter's list entry at the
 * stored position. It then cancels the follow if the flag is set, or creates it if not, acting on
 * the follower captured when the row was bound.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.LocalRolesFollow;

/**
 * 关注点击事件监听实现类
 */
class FollowersClickListener implements View.OnClickListener {

	final FollowersAdapter adapter;
	final int position;
	final LocalRolesFollow follow;

	FollowersClickListener(FollowersAdapter adapter, int position, LocalRolesFollow follow) {
		this.adapter = adapter;
		this.position = position;
		this.follow = follow;
	}

	@Override
	public void onClick(View v) {
		if (adapter.follows.get(position).isFollowed())
			adapter.cancelFollow(follow);
		else
			adapter.createFollow(follow);
	}

}
