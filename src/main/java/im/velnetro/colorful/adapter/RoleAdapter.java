/*
 * Shows the role manager list, one row per group of roles. getView takes the nickname, sex icon
 * and avatar from the group's first role and joins every role's world name into one line. Each
 * group must hold at least one role, because its first element is read without a check.
 */
package im.velnetro.colorful.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * Rows of the role manager: one per group of roles sharing nickname, avatar and sex, with the
 * worlds of the group's roles listed under the name. The group list is kept by reference.
 */
public class RoleAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<List<UserRole>> groups;

    public RoleAdapter(Activity activity, List<List<UserRole>> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_role_manage, parent, false);
        }
        List<UserRole> group = groups.get(position);
        // The first role stands for the whole group in name, sex and avatar.
        UserRole first = group.get(0);
        ((TextView) convertView.findViewById(R.id.role_manage_name)).setText(first.getNickname());
        // World names are joined with "、": worlds X, Y and Z read "X、Y、Z". The separator is added
        // only before the second and later names, and a single-role group shows just one name.
        StringBuilder worlds = new StringBuilder();
        for (UserRole role : group) {
            if (worlds.length() > 0) {
                worlds.append("、");
            }
            worlds.append(role.getInterestName());
        }
        ((TextView) convertView.findViewById(R.id.role_manage_worlds)).setText(worlds);
        ((ImageView) convertView.findViewById(R.id.role_manage_sex)).setImageResource(
                first.getSex() != null && first.getSex() == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        // The sex icon above shows the man icon only for sex 1; null or any other value falls to
        // the woman icon. The avatar is requested at a fixed 60 by 60 size, regardless of screen
        // density.
        Glide.with(activity).load(CommonUtils.getResizedImageUrl(first.getImgPath(), 60, 60))
                .placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(activity))
                .into((ImageView) convertView.findViewById(R.id.role_manage_avatar));
        return convertView;
    }
}
