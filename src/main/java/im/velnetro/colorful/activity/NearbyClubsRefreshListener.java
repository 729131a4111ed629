/*
 * Pull-to-refresh on the clubs list calls loadClubs(false, true), the same call the location
 * listener makes.
 */
package im.velnetro.colorful.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NearbyClubsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final NearbyClubsActivity activity;

	NearbyClubsRefreshListener(NearbyClubsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadClubs(false, true);
	}
}
