/*
 * Shows nearby roles by taking the image, nickname, distance and signature out of each
 * LocationRoles and passing them to bindNearbyRow. NearbyPigeonAdapter shares that method for the
 * same item_nearby layout. formatDistance turns a metre value into the distance label.
 */
package im.velnetro.colorful.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.LocationRoles;
import com.velnetro.api.domain.UserRole;

import java.util.List;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/** Roles near me (item_nearby): avatar, nickname, distance and signature. */
public class NearbyFriendAdapter extends ArrayAdapter<LocationRoles> {

    /**
     * Used to inflate rows, load avatars and read the avatar size.
     */
    private final Activity activity;

    public NearbyFriendAdapter(Activity activity, int resource, List<LocationRoles> roles) {
        super(activity, resource, roles);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationRoles item = getItem(position);
        UserRole role = item.getRoles();
        // The role's signature fills the content line.
        return bindNearbyRow(activity, convertView, parent, role.getImgPath(), role.getNickname(),
                item.getDistance(), role.getSignature());
    }

    /** Fills an item_nearby row (inflated when convertView is null) and returns it. */
    public static View bindNearbyRow(Activity activity, View convertView, ViewGroup parent, String imgPath,
                              String name, Double distance, String content) {
        // A recycled row is reused, and every view is set below so nothing from its last item
        // stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_nearby, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.nearby_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.nearby_distance)).setText(formatDistance(distance));
        ((TextView) convertView.findViewById(R.id.nearby_content)).setText(content);
        // The avatar is requested at the avatar_size_normal pixel size and cropped to a circle,
        // with default_avatar144 shown until it loads.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal);
        Glide.with(activity).load(CommonUtils.getResizedImageUrl(imgPath, size, size))
                .placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(activity))
                .into((ImageView) convertView.findViewById(R.id.nearby_avatar));
        return convertView;
    }

    /** Metres as "350米", from one kilometre on as "1.2公里"; "" when unknown. */
    public static String formatDistance(Double metres) {
        if (metres == null) {
            return "";
        }
        // Below 1000 the value is rounded to whole metres, so 349.6 gives "350米".
        if (metres < 1000) {
            return Math.round(metres) + "米";
        }
        // From 1000 up it is kilometres with one decimal, so 1234 gives "1.2公里". Locale.US keeps a
        // point as the decimal mark on every device.
        return String.format(java.util.Locale.US, "%.1f公里", metres / 1000);
    }
}
