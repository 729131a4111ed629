package im.velnetro.colorful.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.o;

/**
 * Pull-to-refresh passes false, true. The location listener passes true, true, and load-more
 * passes false, false.
 */
class NearbyMsgbirdsRefreshListener implements o<ListView> {
	final NearbyMsgbirdsActivity activity;

	NearbyMsgbirdsRefreshListener(NearbyMsgbirdsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(g<ListView> refreshView) {
		activity.loadPigeons(false, true);
	}
}
