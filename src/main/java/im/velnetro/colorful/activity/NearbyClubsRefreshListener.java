package im.velnetro.colorful.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.o;

/**
 * Pull-to-refresh calls loadClubs with true as the second argument, where load-more passes false.
 */
class NearbyClubsRefreshListener implements o<ListView> {
	final NearbyClubsActivity activity;

	NearbyClubsRefreshListener(NearbyClubsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(g<ListView> refreshView) {
		activity.loadClubs(false, true);
	}
}
