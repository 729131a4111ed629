/*
 * Handles a nearby clubs reply by sorting the batch by ascending distance, then either replacing
 * the activity's list and resetting page to 1 or appending and advancing page, and finally setting
 * the load-more footer from the batch size.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.LocationClub;
import com.velnetro.api.response.LbsNearbyClubsListResponse;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.widget.LoadState;

import java.util.List;

class NearbyClubsCallback extends ApiResponseListener<LbsNearbyClubsListResponse> {
	final boolean refresh;

	final NearbyClubsActivity activity;

	NearbyClubsCallback(NearbyClubsActivity activity, Context context, boolean refresh) {
		super(context);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(LbsNearbyClubsListResponse t) {
		super.onResponse(t);
		activity.hideLoading();
		activity.dismissProgress();
		activity.listView.onRefreshComplete();
		// On failure the footer returns to Idle, so reaching the end of the list can retry.
		if (!t.isSuccess()) {
			activity.loadMoreView.setState(LoadState.Idle);
			LogUtil.debug("NearbyClubsActivity", "msg = " + t.getMsg() + " subMsg = " + t.getSubMsg() + " code = "
					+ t.getErrorCode());
		} else {
			List clubs = t.getLocations();
			// Bubble sort in place, each pass moving the largest remaining distance to the end:
			// distances 5,2,8 become 2,5,8 after one swap; an empty or one-item list skips the
			// loops.
			for (int i = 0; i < clubs.size() - 1; i++) {
				for (int j = 1; j < clubs.size() - i; j++) {
					if (((LocationClub) clubs.get(j - 1)).getDistance() > ((LocationClub) clubs.get(j)).getDistance()) {
						LocationClub LocationClub = (LocationClub) clubs.get(j - 1);
						clubs.set(j - 1, clubs.get(j));
						clubs.set(j, LocationClub);
					}
				}
			}
			if (refresh) {
				activity.clubs.clear();
				activity.clubs.addAll(clubs);
				activity.page = 1;
				activity.listView.onRefreshComplete();
			} else {
				activity.clubs.addAll(clubs);
				activity.page++;
			}
			// Fewer than 20 clubs marks the last page; a batch of 20 or more leaves load-more
			// enabled.
			if (clubs.size() < 20) {// 最后一页 到尾了
				activity.loadMoreView.setState(LoadState.TheEnd);

			} else {// 还没到尾 把加载更多再开启
				activity.loadMoreView.setState(LoadState.Idle);
			}

			activity.adapter.notifyDataSetChanged();
		}
	}

}
