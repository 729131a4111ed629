/*
 * Receives the collect response for a card chosen in the share dialog. After the base handling, an
 * unsuccessful response only logs its message and code. A successful one calls
 * FeedBroadcaster.sendMeUpdate() and shows a toast on the dialog's current activity.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.Context;

import com.velnetro.api.response.CollectAddResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.FeedBroadcaster;
import im.velnetro.colorful.util.LogUtil;

class CollectAddSuccessListener extends ApiResponseListener<CollectAddResponse> {
	final CardShareDialog shareDialog;

	CollectAddSuccessListener(CardShareDialog shareDialog, Context activity) {
		super(activity);
		this.shareDialog = shareDialog;
	}

	@Override
		public void onResponse(CollectAddResponse response) {
			super.onResponse(response);
			if (!response.isSuccess()) {
				LogUtil.debug("mm", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
				return;
			}
			FeedBroadcaster.sendMeUpdate();
			CommonUtils.showToast(shareDialog.activity, "已保存到我的收藏");
		}
}
