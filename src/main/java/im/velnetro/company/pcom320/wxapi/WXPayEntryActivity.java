package im.velnetro.company.pcom320.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.sdk.f.a_2;
import com.tencent.mm.sdk.f.b_2;
import com.tencent.mm.sdk.f.c_2;

import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Keeps api so onNewIntent can pass later intents to it.
 */
public class WXPayEntryActivity extends Activity implements b_2 {
	
	private a_2 api;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        api = c_2.a(this, CommonUtils.getAppId(this));
        api.a(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so getIntent returns the newest intent.
		setIntent(intent);
        api.a(intent, this);
	}

	@Override
	public void a(com.tencent.mm.sdk.d.a_2 req) {
	}

	@Override
	public void a(com.tencent.mm.sdk.d.b_2 resp) {
		String result = "";
		// Only responses whose a() is 5 are handled; others leave the activity open.
		if (resp.a() == 5) { // 支付结果
			switch (resp.a){
				case 0:
					result = "支付成功";
					break;
				case -2:
					result = "支付已取消";
					break;
				case -1:
					// Uses resp.b when non-empty, otherwise a fixed error text.
					result = TextUtils.isEmpty(resp.b)?"调用微信返回错误":resp.b;

					break;
				default:
					break;
			}

			// The listener gets the raw value, even ones with no message.
			if(ChatSessionManager.payListener != null){
				ChatSessionManager.payListener.onPayResult(resp.a);
			}

			if(!isFinishing()){
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
}
