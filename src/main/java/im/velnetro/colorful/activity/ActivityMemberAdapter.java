/*
 * Adapter for the enrolled-role list: setRoles swaps in a new list and refreshes the view, and
 * getView fills item_activity_member rows with the nickname, the label and an avatar loaded with
 * Glide.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.UserRole;

import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of item_activity_member: avatar, nickname and label of an enrolled role. */
class ActivityMemberAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Starts empty, so the list shows no rows before setRoles is called.
     */
    private List<UserRole> roles = new ArrayList<UserRole>();

    ActivityMemberAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    void setRoles(List<UserRole> roles) {
        // The given list is kept, not copied; it must not be null, since getCount calls size on
        // it.
        this.roles = roles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return roles.size();
    }

    @Override
    public UserRole getItem(int position) {
        return roles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused, and only its contents are replaced.
        if (view == null) {
            view = inflater.inflate(R.layout.item_activity_member, parent, false);
        }
        UserRole role = roles.get(position);
        ((TextView) view.findViewById(R.id.name)).setText(role.getNickname());
        ((TextView) view.findViewById(R.id.label)).setText(role.getLabel());
        // The default avatar is shown while the image loads.
        Glide.with(context).load(role.getImgPath()).placeholder(R.drawable.default_me_avatar).centerCrop()
                .into((ImageView) view.findViewById(R.id.avatar));
        return view;
    }
}
