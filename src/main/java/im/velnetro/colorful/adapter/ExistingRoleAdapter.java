/*
 * Shows the user's existing roles as rows, each with a circular avatar and a nickname. getView
 * inflates a row only when none is recycled, gets its RoleHolder through getHolder, and fills it
 * from the UserRole at that position. The avatar is loaded with Glide.
 */
package im.velnetro.colorful.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

public class ExistingRoleAdapter extends BaseAdapter {
	private LayoutInflater inflater;

    private ArrayList<UserRole> roles;
    private Activity activity;

	public ExistingRoleAdapter(Activity activity,  ArrayList<UserRole> roles) {
        this.activity = activity;
        // The inflater comes from the application context, while Glide loads are tied to the
        // activity passed in.
        this.inflater = LayoutInflater.from(ColorfulApplication.getAppContext());
        this.roles = roles;
    }

    /**
     * Reuses the holder kept in the view's tag, and creates and attaches one the first time a row
     * view is seen.
     */
    private RoleHolder getHolder(View convertView) {
        RoleHolder holder = (RoleHolder) convertView.getTag();
        if (holder == null) {
            holder = new RoleHolder(this, convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

	@Override
	public int getCount() {
		// The roles list must not be null, because it is read directly on every call.
		return roles.size();
	}

	@Override
	public Object getItem(int position) {
		return roles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choose_existing_roles, null);
		}
		RoleHolder holder = getHolder(convertView);
        UserRole role = roles.get(position);
        holder.nickname.setText(role.getNickname());
        // A sex value of 1 picks the male badge, and any other value picks the female badge.
        holder.avatar.setDrawableRightBottomResource(role.getSex() == 1 ? R.drawable.user_man : R.drawable.user_woman);
        // The image URL is resized to the avatar_size_normal dimension in both width and height. A
        // placeholder shows while the image loads, and the result is cropped to a circle.
        Glide.with(activity)
        .load(CommonUtils.getResizedImageUrl(role.getImgPath(),
                activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal),
                activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal)))
        .placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(activity)).into(holder.avatar);
		return convertView;
	}
}
