/*
 * Handles a nearby users reply: it hides the loading views, advances pageIndex while the server
 * reports more pages, appends the users and scrolls to the top after the first page.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.LbsNearbyUsersListResponse;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.widget.LoadState;

class NearbyFriendsCallback extends ApiResponseListener<LbsNearbyUsersListResponse> {

	final NearbyFriendsActivity activity;

	NearbyFriendsCallback(NearbyFriendsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(LbsNearbyUsersListResponse t) {
		super.onResponse(t);
		activity.hideLoading();
		activity.dismissProgress();
		// On failure the footer goes back to Idle so loading more can be tried again.
		if (!t.isSuccess()) {
			activity.loadingFooter.setState(LoadState.Idle);
			LogUtil.debug("mm", "msg = " + t.getMsg() + " subMsg = " + t.getSubMsg() + " code = " + t.getErrorCode());
		} else {
			// pageIndex moves only when another page exists; on the last page the footer goes to
			// TheEnd (passing 500).
			if (t.getHasNext()) {
				activity.pageIndex++;
				activity.loadingFooter.setState(LoadState.Idle);
			} else {
				activity.loadingFooter.setState(LoadState.TheEnd, 500);
			}

			activity.nearbyRoles.addAll(t.getLocations());
			activity.adapter.notifyDataSetChanged();
			// Both cases mean the first page just arrived: pageIndex went from 0 to 1 with more to
			// come, or stayed 0 with nothing more.
			if ((activity.pageIndex == 1 && t.getHasNext()) || (activity.pageIndex == 0 && !t.getHasNext()))
				activity.listView.getRefreshableView().setSelection(0);
		}
	}
}
