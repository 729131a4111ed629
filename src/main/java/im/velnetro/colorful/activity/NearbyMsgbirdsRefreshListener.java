/*
 * Pull-to-refresh on the pigeons list calls loadPigeons(false, true), unlike the location
 * listener, which passes true for both arguments.
 */
package im.velnetro.colorful.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NearbyMsgbirdsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final NearbyMsgbirdsActivity activity;

	NearbyMsgbirdsRefreshListener(NearbyMsgbirdsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPigeons(false, true);
	}
}
