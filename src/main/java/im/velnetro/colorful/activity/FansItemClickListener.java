/*
 * List click listener for FansActivity. It reads the tapped item from the adapter and opens that
 * follower's role page.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.RolesFollower;

import im.velnetro.colorful.util.CommonUtils;

/** Opens the tapped follower's personal page; the footer row is ignored. */
class FansItemClickListener implements AdapterView.OnItemClickListener {

    final FansActivity activity;

    FansItemClickListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Rows whose item is not a RolesFollower, including a null item, fail instanceof and do
        // nothing.
        if (item instanceof RolesFollower) {
            CommonUtils.openRolePage(activity, ((RolesFollower) item).getRole().getId());
        }
    }
}
