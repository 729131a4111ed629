/*
 * Shows the list of people the user follows, using the fan row layout, with a relation icon that
 * toggles following each person. Each LocalRolesFollow wraps the server record plus a local
 * followed flag. A click goes through FollowersClickListener to createFollow or cancelFollow.
 * Their success callbacks set that flag, redraw this adapter and tell FollowersActivity which role
 * changed. The activity and the list are package-visible so those listeners and callbacks can
 * reach them.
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

import im.velnetro.colorful.activity.FollowersActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

public class FollowersAdapter extends BaseAdapter {

	private LayoutInflater inflater;
    FollowersActivity activity;
    /**
     * Shared by reference with FollowersClickListener, which reads the entry at its stored
     * position when clicked.
     */
    ArrayList<LocalRolesFollow> follows;

    public FollowersAdapter(FollowersActivity activity, ArrayList<LocalRolesFollow> follows) {
        this.activity = activity;
        inflater = LayoutInflater.from(ColorfulApplication.getAppContext());       
        this.follows = follows;
    }

    /**
     * Same tag-based reuse as the fans list: a holder is built and stored only the first time a
     * view passes through here.
     */
    private FollowersViewHolder getViewHolder(View convertView) {
    	FollowersViewHolder viewHolder = (FollowersViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new FollowersViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * Sends the request with the session token and the wrapped role's id; the result arrives in
     * FollowersCreateCallback or FollowersCreateErrorCallback.
     */
    void createFollow(LocalRolesFollow follow) {
        final FriendshipsCreateRequest req = new FriendshipsCreateRequest(ColorfulApplication.getToken());
        req.setRoleId(follow.getRolesFollow().getRole().getId());
        activity.executeRequest(
                new FriendshipsCreateCall(req, new FollowersCreateCallback(this, activity, follow), new FollowersCreateErrorCallback(this,activity)));
    }

    /**
     * Mirrors createFollow; the result arrives in FollowersDestroyCallback or
     * FollowersDestroyErrorCallback.
     */
    final void cancelFollow(LocalRolesFollow follow) {
        final FriendshipsDestroyRequest req = new FriendshipsDestroyRequest(ColorfulApplication.getToken());
        req.setRoleId(follow.getRolesFollow().getRole().getId());
        activity.executeRequest(
                new FriendshipsDestroyCall(req, new FollowersDestroyCallback(this, activity, follow), new FollowersDestroyErrorCallback(this,activity)));
    }

    public void setFollows(ArrayList<LocalRolesFollow> follows) {
        // Only replaces the list; the rows show it once notifyDataSetChanged is called.
        this.follows = follows;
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
        FollowersViewHolder viewHolder = getViewHolder(convertView);
        final LocalRolesFollow follow = follows.get(position);
        viewHolder.nickname.setText(follow.getRolesFollow().getRole().getNickname());
        viewHolder.signature.setText(follow.getRolesFollow().getRole().getSignature());
        // 显示标签
        if (TextUtils.isEmpty(follow.getRolesFollow().getRole().getLabel())) {
        	viewHolder.label.setVisibility(View.GONE);
        } else {
        	viewHolder.label.setVisibility(View.VISIBLE);
        	viewHolder.label.setText(follow.getRolesFollow().getRole().getLabel());
        }
        if (activity.isRelationHidden()) {
        	viewHolder.relationIcon.setVisibility(View.GONE);
        }
        else {
        	viewHolder.relationIcon.setVisibility(View.VISIBLE);
            // Example: followed and mutual shows icon_follow_each, followed but one-way shows
            // icon_followed, and not followed shows icon_add. The mutual flag is consulted only
            // when the local followed flag is true.
            if (follows.get(position).isFollowed()) {
            	viewHolder.relationIcon.setImageResource((follow.getRolesFollow().getIsBilateralFollow()) ? R.drawable.icon_follow_each : R.drawable.icon_followed);
            } else {
            	viewHolder.relationIcon.setImageResource(R.drawable.icon_add);
            }
        }
        // A new listener is attached on each bind, so a recycled icon acts on this row's position
        // and follower.
        viewHolder.relationIcon.setOnClickListener(new FollowersClickListener(this, position, follow));
        // Sex 1 gets the man badge; any other value gets the woman badge.
        viewHolder.avatar.setDrawableRightBottomResource((follow.getRolesFollow().getRole().getSex() == 1) ? R.drawable.user_man : R.drawable.user_woman);

        // Requests the avatar resized to the normal avatar dimension for both width and height,
        // cropped to a circle, with a default avatar shown while it loads.
        Glide.with(activity)
                .load(CommonUtils.getResizedImageUrl(follow.getRolesFollow().getRole().getImgPath(),
                        activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal),
                        activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal)))
                .placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(activity))
                .into(viewHolder.avatar);
        return convertView;
    }
}
