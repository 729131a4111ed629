/*
 * Receives results the WeChat SDK sends back to this activity and reports them through
 * ChatSessionManager's pay listener and a toast before closing. One IWXAPI instance, created in
 * onCreate, handles both the launching intent and any later intent arriving through onNewIntent.
 */
package im.velnetro.company.juncai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	/**
	 * Kept as a field so onNewIntent can hand later intents to the same instance.
	 */
	private IWXAPI api;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        api = WXAPIFactory.createWXAPI(this, CommonUtils.getAppId(this));
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}


	@Override
	public void onReq(com.tencent.mm.sdk.modelbase.BaseReq req) {
		
	}

	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp resp) {
		// Stays empty for error codes the switch does not map, giving an empty toast.
		String result = "";
		// Only responses whose getType() is 5 are handled; others leave the activity open.
		if (resp.getType() == 5) { // 支付结果
			switch (resp.errCode){
				case 0:
					result = "支付成功";
					break;
				case -2:
					result = "支付已取消";
					break;
				case -1:
					// Uses resp.errStr when non-empty, otherwise a fixed error text.
					result = TextUtils.isEmpty(resp.errStr)?"调用微信返回错误":resp.errStr;

					break;
				default:
					break;
			}

			// Gets the raw errCode, unmapped values included, before the toast is shown.
			if(ChatSessionManager.payListener != null){
				ChatSessionManager.payListener.onPayResult(resp.errCode);
			}

			if(!isFinishing()){
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
}
