/*
 * Shows nearby pigeons in the item_nearby row shared with NearbyFriendAdapter. Each row uses the
 * sender role's image and nickname with the pigeon's own distance and message.
 */
package im.velnetro.colorful.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velnetro.api.domain.LocationPigeon;
import com.velnetro.api.domain.UserRole;

import java.util.List;

/** Pigeons near me (item_nearby): the sender's avatar and nickname, distance and the message. */
public class NearbyPigeonAdapter extends ArrayAdapter<LocationPigeon> {

    private final Activity activity;

    public NearbyPigeonAdapter(Activity activity, int resource, List<LocationPigeon> pigeons) {
        super(activity, resource, pigeons);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationPigeon pigeon = getItem(position);
        UserRole role = pigeon.getRoles();
        // The pigeon's message fills the content line, where a friend row shows a signature.
        return NearbyFriendAdapter.bindNearbyRow(activity, convertView, parent, role.getImgPath(),
                role.getNickname(), pigeon.getDistance(), pigeon.getContent());
    }
}
