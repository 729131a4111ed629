package im.velnetro.colorful.company.wxapi;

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

public class WXPayEntryActivity extends Activity implements b_2 {
	
	private a_2 wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        wxApi = c_2.a(this, CommonUtils.getWxAppId(this));
        wxApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Store the new intent so getIntent() matches the intent being handled.
        setIntent(intent);
        wxApi.a(intent, this);
    }

    @Override
    public void a(com.tencent.mm.sdk.d.a_2 req) {
    }

    @Override
    public void a(com.tencent.mm.sdk.d.b_2 resp) {
        String result = "";
        // Responses where a() is not 5 are ignored: no callback, no toast, and the activity stays
        // open.
        if (resp.a() == 5) {//微信支付返回的ERRCODE
            // Codes other than -1, 0 and -2 leave result empty, and the empty toast is still
            // shown.
            switch(resp.a){
                case -1:
                    result = TextUtils.isEmpty(resp.b) ? "调用微信返回错误" : resp.b;
                    break;
                case 0:
                    result = "支付成功";
                    break;
                case -2:
                    result = "支付已取消";
                    break;
            }
            // The raw code goes to the callback. The callback is not cleared afterwards.
            if(ChatSessionManager.pendingPayCallback != null){
                ChatSessionManager.pendingPayCallback.onPayResult(resp.a);
            }
            if(!isFinishing()){
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
