package im.velnetro.company.juncai.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.d.a_2;
import com.tencent.mm.sdk.f.b_2;
import com.tencent.mm.sdk.f.c_2;
import com.tencent.mm.sdk.modelmsg.g;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.login.LoginCallback;
import im.velnetro.colorful.login.WeixinLoginHelper;
import im.velnetro.colorful.util.DialogUtils;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Handles only the starting intent and closes itself once a response is handled.
 */
public class WXEntryActivity extends BaseActivity implements b_2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
		c_2.a(this,CommonUtils.getAppId(this), false).a(getIntent(), this);
	}

	@Override
	public void a(a_2 baseReq) {
		
	}

	@Override
	public void a(com.tencent.mm.sdk.d.b_2 baseResp) {
		int result;
		boolean alertShown = false;
		switch (baseResp.a) {
		case -4:
			result = R.string.errcode_deny;
			break;
		case -2:
			result = R.string.errcode_cancel;
			break;
		case 0:
			// A g whose f is "velnetro_login" passes e to the login callback and returns early,
			// skipping toast, refresh and pending alert.
			if(baseResp instanceof g){ // 返回code
				String code = ((g)baseResp).e;
				if("velnetro_login".equals(((g) baseResp).f)){ // 用户登录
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

			// Needs all three pending fields; target "A" and prize "B" give "A_B". Cleared
			// afterwards so the alert shows once.
			if(ChatSessionManager.mPendingTitle != null && ChatSessionManager.mPendingTarget != null && ChatSessionManager.mPendingPrizeTitle != null){
				showAlert(ChatSessionManager.mPendingTitle,ChatSessionManager.mPendingTarget + "_" + ChatSessionManager.mPendingPrizeTitle);
				alertShown = true;
				ChatSessionManager.mPendingTitle = null;
				ChatSessionManager.mPendingTarget = null;
				ChatSessionManager.mPendingPrizeTitle = null;
			}

			result = R.string.errcode_success;
			break;
		// Any value besides -4, -2 and 0 shows the unknown text.
		default:
			result = R.string.errcode_unknown;
			break;
		}
		if(!isFinishing()){
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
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
