/*
 * Adapter that reads InsertFriendActivity's userRoles on every call instead of keeping a copy, so
 * it always reflects the list the activity holds at that moment.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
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

/**
 * Search results of InsertFriendActivity (its userRoles), one item_fans row per role: avatar,
 * nickname, signature and label.
 */
class FriendsAdapterImpl extends BaseAdapter {

    final InsertFriendActivity activity;

    FriendsAdapterImpl(InsertFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.userRoles.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.userRoles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view below is set on each call, including hiding the label,
        // so that a reused row keeps nothing from its previous role.
        if (convertView == null) {
            convertView = activity.mLayoutInflater.inflate(R.layout.item_fans, parent, false);
        }
        UserRole role = activity.userRoles.get(position);
        ((TextView) convertView.findViewById(R.id.textView)).setText(role.getNickname());
        ((TextView) convertView.findViewById(R.id.textView2)).setText(role.getSignature());
        TextView label = (TextView) convertView.findViewById(R.id.textView3);
        label.setVisibility(TextUtils.isEmpty(role.getLabel()) ? View.GONE : View.VISIBLE);
        label.setText(role.getLabel());
        // The relation icon of the shared item_fans layout is always hidden in these results.
        convertView.findViewById(R.id.relationImg).setVisibility(View.GONE);
        // The avatar URL is resized to the normal avatar size in pixels, square, and the image is
        // then cut to a circle.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal);
        Glide.with(activity).load(CommonUtils.getResizedImageUrl(role.getImgPath(), size, size))
                .placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(activity))
                .into((ImageView) convertView.findViewById(R.id.imageView));
        return convertView;
    }
}
