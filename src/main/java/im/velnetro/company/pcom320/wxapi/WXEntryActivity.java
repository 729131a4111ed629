/*
 * Handles the responses the WeChat SDK delivers to this activity. onCreate feeds the launching
 * intent to a new API object with this activity as handler, so onResp runs. A success carrying the
 * login state passes its authorization code to the WeixinLoginHelper callback and closes. Other
 * successes notify ChatSessionManager's refresh listener and may show a dialog from its pending
 * fields. Every remaining outcome shows a toast, and the activity closes unless a dialog was
 * shown.
 */
package im.velnetro.company.pcom320.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.login.LoginCallback;
import im.velnetro.colorful.login.WeixinLoginHelper;
import im.velnetro.colorful.util.DialogUtils;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
		WXAPIFactory.createWXAPI(this,CommonUtils.getAppId(this), false).handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp baseResp) {
		// A string resource id, assigned on every branch that reaches the toast.
		int result;
		boolean alertShown = false;
		switch (baseResp.errCode) {
		case -4:
			result = R.string.errcode_deny;
			break;
		case -2:
			result = R.string.errcode_cancel;
			break;
		case 0:
			// A SendAuth.Resp with state "velnetro_login" passes code to the login callback and returns early,
			// skipping toast, refresh and pending alert.
			if(baseResp instanceof SendAuth.Resp){ // 返回code
				String code = ((SendAuth.Resp)baseResp).code;
				if("velnetro_login".equals(((SendAuth.Resp) baseResp).state)){ // 用户登录
					// A null callback drops the code, but the activity still finishes.
					LoginCallback callback = WeixinLoginHelper.getInstance();
					if(callback != null){
						callback.onAuthCode(code); // code回调
					}
					if(!isFinishing()){
						finish();
					}
					return;
				}
			}
			//分享回调
			if(ChatSessionManager.refreshListener != null){
				ChatSessionManager.refreshListener.refresh();
			}

			// The dialog needs all three pending fields set: target "A" and prize title "B" give
			// the message "A_B". Clearing them keeps a later success from repeating the dialog.
			if(ChatSessionManager.mPendingTitle != null && ChatSessionManager.mPendingTarget != null && ChatSessionManager.mPendingPrizeTitle != null){
				showAlert(ChatSessionManager.mPendingTitle,ChatSessionManager.mPendingTarget + "_" + ChatSessionManager.mPendingPrizeTitle);
				alertShown = true;
				ChatSessionManager.mPendingTitle = null;
				ChatSessionManager.mPendingTarget = null;
				ChatSessionManager.mPendingPrizeTitle = null;
			}

			result = R.string.errcode_success;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		if(!isFinishing()){
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			// finish is not called here when a dialog was shown.
			if(!alertShown){
				finish();
			}
		}
	}

	private void showAlert(String title, String message){

		if(!isFinishing()){
			DialogUtils.showMessageDialog(this,title,message);
		}
	}
}
