/*
 * Receives WeChat payment results. For type-5 responses it turns the error code into a message,
 * passes the raw code to the pending pay callback in ChatSessionManager, then toasts the message
 * and closes.
 */
package im.velnetro.colorful.company.wxapi;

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
	
	private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        wxApi = WXAPIFactory.createWXAPI(this, CommonUtils.getWxAppId(this));
        wxApi.handleIntent(getIntent(), this);
    }

    /**
     * Re-dispatches a result delivered to an already running instance, and stores the intent so
     * getIntent returns it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.sdk.modelbase.BaseReq req) {
    }

    @Override
    public void onResp(com.tencent.mm.sdk.modelbase.BaseResp resp) {
        String result = "";
        // Responses where getType() is not 5 are ignored: no callback, no toast, and the activity stays
        // open.
        if (resp.getType() == 5) {//微信支付返回的ERRCODE
            // Codes other than -1, 0 and -2 leave result as the empty string, so the toast has no
            // text.
            switch(resp.errCode){
                case -1:
                    // A -1 prefers the SDK's own error text and falls back to a fixed message when
                    // that text is null or empty.
                    result = TextUtils.isEmpty(resp.errStr) ? "调用微信返回错误" : resp.errStr;
                    break;
                case 0:
                    result = "支付成功";
                    break;
                case -2:
                    result = "支付已取消";
                    break;
            }
            // The callback gets the raw errCode whatever text the switch chose, and it is not
            // cleared here, so it stays set for later responses.
            if(ChatSessionManager.pendingPayCallback != null){
                ChatSessionManager.pendingPayCallback.onPayResult(resp.errCode);
            }
            if(!isFinishing()){
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
