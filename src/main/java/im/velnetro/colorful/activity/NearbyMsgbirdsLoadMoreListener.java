/*
 * When the last row is visible and the footer is Idle with no refresh running, marks the footer
 * Loading and calls loadPigeons(false, false); the Loading state keeps further events from sending
 * more requests.
 */
package im.velnetro.colorful.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import im.velnetro.colorful.widget.LoadState;

class NearbyMsgbirdsLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final NearbyMsgbirdsActivity activity;

	NearbyMsgbirdsLoadMoreListener(NearbyMsgbirdsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {

		if (activity.loadMoreView.getState().equals(LoadState.Idle) && !activity.listView.isRefreshing()) {
			activity.loadMoreView.setState(LoadState.Loading);
			activity.loadPigeons(false, false);
		}

	}
}
