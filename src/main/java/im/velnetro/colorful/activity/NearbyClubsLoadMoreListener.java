/*
 * When the last list row becomes visible, starts loading more clubs, but only if the footer is
 * Idle and no refresh is running.
 */
package im.velnetro.colorful.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import im.velnetro.colorful.widget.LoadState;

class NearbyClubsLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final NearbyClubsActivity activity;

	NearbyClubsLoadMoreListener(NearbyClubsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {

		if (activity.loadMoreView.getState().equals(LoadState.Idle) && !activity.listView.isRefreshing()) {
			// Setting Loading first blocks repeat last-item events until a callback resets the
			// footer.
			activity.loadMoreView.setState(LoadState.Loading);
			activity.loadClubs(false, false);
		}

	}
}
