/*
 * Shows a list of followers, each row with avatar, nickname, signature, optional label and a
 * relation icon that follows or unfollows that person. A click on the icon goes through
 * FollowClickListener to createFollow or cancelFollow. These send a friendship request with the
 * session token through the hosting FansActivity. The success callbacks then flip the follower's
 * mutual-follow flag on the same object this list holds and call notifyDataSetChanged so the icon
 * redraws. On another user's page the relation icon is hidden and no click listener is attached.
 */
package im.velnetro.colorful.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.velnetro.api.request.FriendshipsCreateRequest;
import com.velnetro.api.request.FriendshipsCreateCall;
import com.velnetro.api.request.FriendshipsDestroyRequest;
import com.velnetro.api.request.FriendshipsDestroyCall;
import com.velnetro.api.domain.RolesFollower;

import im.velnetro.colorful.activity.FansActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

public class FansAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private FansActivity activity;

	private ArrayList<RolesFollower> follows;

	/**
	 * Written only by refreshBilateralCount; follow changes made through the callbacks do not
	 * update it.
	 */
	private int bilateralCount;

	public FansAdapter(FansActivity activity, ArrayList<RolesFollower> follows) {
		this.activity = activity;
		inflater = LayoutInflater.from(ColorfulApplication.getAppContext());
		this.follows = follows;
	}

	/**
	 * Reuses the holder stored as the view's tag, creating and tagging one the first time a
	 * freshly inflated row passes through here.
	 */
	private FansViewHolder getViewHolder(View convertView) {
		FansViewHolder viewHolder = (FansViewHolder) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new FansViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}
		return viewHolder;
	}

	void createFollow(RolesFollower follow) {
		// Targets the row's role id and runs on the activity, which is also passed to both
		// callbacks as their context.
		final FriendshipsCreateRequest req = new FriendshipsCreateRequest(ColorfulApplication.getToken());
		req.setRoleId(follow.getRole().getId());
		activity.executeRequest(new FriendshipsCreateCall(req, new FollowCreateCallback(this, activity, follow), new FollowCreateErrorCallback(this, activity)));
	}

	/**
	 * 统计双边关注的数量
	 */
	private int countBilateralFollows() {
		int count = 0;
		// Example: three followers with flags true, false, true give 2; an empty list gives 0.
		for (RolesFollower follow : follows) {
			if (follow.getIsBilateralFollow()) {
				count++;
			}
		}
		return count;
	}

	final void cancelFollow(RolesFollower follow) {
		final FriendshipsDestroyRequest req = new FriendshipsDestroyRequest(ColorfulApplication.getToken());
		// Mirrors createFollow; the result arrives in FollowDestroyCallback or
		// FollowDestroyErrorCallback.
		req.setRoleId(follow.getRole().getId());
		activity.executeRequest(new FriendshipsDestroyCall(req, new FollowDestroyCallback(this, activity, follow), new FollowDestroyErrorCallback(this, activity)));
	}

	/**
	 * 刷新双边关注数量
	 */
	public void refreshBilateralCount() {
		bilateralCount = countBilateralFollows();
	}

	public void setFollows(ArrayList<RolesFollower> follows) {
		this.follows = follows;
		// getCount and getView read this field directly, so the new list must not be null.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return follows.size();
	}

	@Override
	public Object getItem(int position) {
		return follows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fans, null);
		}
		FansViewHolder viewHolder = getViewHolder(convertView);
		final RolesFollower follow = follows.get(position);
		viewHolder.nickname.setText(follow.getRole().getNickname());
		viewHolder.signature.setText(follow.getRole().getSignature());
		// 显示标签
		if (TextUtils.isEmpty(follow.getRole().getLabel())) {
			viewHolder.label.setVisibility(View.GONE);
		} else {
			viewHolder.label.setVisibility(View.VISIBLE);
			viewHolder.label.setText(follow.getRole().getLabel());
		}
		// On another user's page no listener is set, so the icon cannot trigger a request there.
		if (activity.isOtherUserPage()) {
			viewHolder.relationIcon.setVisibility(View.GONE);
		}
		else {
			viewHolder.relationIcon.setVisibility(View.VISIBLE);
			// Example: a mutual follower shows icon_follow_each and anyone else shows icon_add. A
			// new listener is attached on each bind because rows are recycled, tying the click to
			// this row's follower.
			viewHolder.relationIcon.setImageResource((follow.getIsBilateralFollow()) ? R.drawable.icon_follow_each : R.drawable.icon_add);
			viewHolder.relationIcon.setOnClickListener(new FollowClickListener(this, follow));
		}
		// Sex 1 gets the man badge; any other value gets the woman badge.
		viewHolder.avatar.setDrawableRightBottomResource((follow.getRole().getSex() == 1) ? R.drawable.user_man : R.drawable.user_woman);

		// Requests the avatar resized to the normal avatar dimension for both width and height,
		// cropped to a circle, with a default avatar shown while it loads.
		Glide.with(activity)
				.load(CommonUtils.getResizedImageUrl(follow.getRole().getImgPath(), activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal),
						activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal))).placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(activity))
				.into(viewHolder.avatar);
		return convertView;
	}
}
