/*
 * Handles a nearby pigeons reply: the activity sorts the batch by distance, then this callback
 * either replaces the list or appends to it, moving offset by the batch size, and sets the footer
 * from that size.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.LocationPigeon;
import com.velnetro.api.response.LbsNearbyPigeonsListResponse;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.widget.LoadState;

import java.util.List;

class NearbyMsgbirdsCallback extends ApiResponseListener<LbsNearbyPigeonsListResponse> {

	/**
	 * refresh only decides whether the progress dialog is dismissed; reset decides between
	 * replacing and appending.
	 */
	final boolean refresh;
	final boolean reset;

	NearbyMsgbirdsCallback(NearbyMsgbirdsActivity activity, Context context, boolean reset, boolean refresh) {
		super(context);
		this.activity = activity;
		this.refresh = reset;
		this.reset = refresh;
	}

	final NearbyMsgbirdsActivity activity;

	@Override
	public void onResponse(LbsNearbyPigeonsListResponse t) {
		super.onResponse(t);
		activity.hideLoading();
		activity.listView.onRefreshComplete();
		if (!refresh)
			activity.dismissProgress();
		if (!t.isSuccess()) {
			activity.loadMoreView.setState(LoadState.Idle);
			LogUtil.debug("NearbyMsgbirdsActivity", "msg = " + t.getMsg() + " subMsg = " + t.getSubMsg() + " code = "
					+ t.getErrorCode());
		} else {

			List<LocationPigeon> msgbirds = t.getLocations();
			activity.sortByDistance(msgbirds);

			if (reset) {
				activity.pigeons.clear();
				activity.pigeons.addAll(msgbirds);
				// offset counts items, not pages: appending 15 to an offset of 20 gives 35.
				activity.offset = msgbirds.size();
				activity.listView.onRefreshComplete();
			} else {
				activity.pigeons.addAll(msgbirds);
				activity.offset += msgbirds.size();
			}

			// A batch under 20 ends paging, so the 15-item batch above sets TheEnd.
			if (msgbirds.size() < 20) {// 最后一页 到尾了
				activity.loadMoreView.setState(LoadState.TheEnd);

			} else {// 还没到尾 把加载更多再开启

				activity.loadMoreView.setState(LoadState.Idle);
			}
			LogUtil.debug("NearbyMsgbirdsActivity", "size = " + activity.pigeons.size());
			activity.adapter.notifyDataSetChanged();
		}

	}
}
