/*
 * Shows the remaining role count from the reply in AccountInfoActivity with the 个 suffix, e.g. 3
 * becomes 3个; a failed reply is only logged and the text stays as it was.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RolesNumResponse;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.LogUtil;

class RolesNumCallback extends ApiResponseListener<RolesNumResponse> {
	final AccountInfoActivity activity;

	RolesNumCallback(AccountInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;

	}

	@Override
	public void onResponse(RolesNumResponse t) {
		super.onResponse(t);
		if (t.isSuccess()) {
			activity.residueRoleNumText.setText(t.getResidueRoleNum() + "个");
		} else {
			LogUtil.debug("AccountInfoActivity", "msg = " + t.getMsg() + " code = " + t.getErrorCode());
		}
	}

}
