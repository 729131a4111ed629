package im.velnetro.colorful.activity;

import com.handmark.pulltorefresh.library.m;
import im.velnetro.colorful.widget.LoadState;

/**
 * Loads the next club page only from Idle. Setting Loading first blocks repeated triggers until a
 * reply arrives.
 */
class NearbyClubsLoadMoreListener implements m {
	final NearbyClubsActivity activity;

	NearbyClubsLoadMoreListener(NearbyClubsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {

		if (activity.loadMoreView.getState().equals(LoadState.Idle) && !activity.listView.i()) {
			activity.loadMoreView.setState(LoadState.Loading);
			activity.loadClubs(false, false);
		}

	}
}
