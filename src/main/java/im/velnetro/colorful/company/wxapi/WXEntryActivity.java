/*
 * Receives WeChat SDK callbacks for this app's WeChat id and routes them. A successful login
 * response carrying the expected state hands its code to the login helper and closes without a
 * toast. Any other success fires the pending share callback. When a full pending title, type and
 * id are stored in ChatSessionManager, it also shows them in a dialog and clears them. Other
 * outcomes pick a result string, toast it and close.
 */
package im.velnetro.colorful.company.wxapi;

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
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DialogUtils;
import im.velnetro.company.juncai.R;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // The API object is local and handles only the launch intent; this class does not override
        // onNewIntent, so it does not dispatch a later intent delivered to a running instance.
        com.tencent.mm.sdk.openapi.IWXAPI api = WXAPIFactory.createWXAPI(this, CommonUtils.getWxAppId(this), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }


    @Override
    public void onResp(com.tencent.mm.sdk.modelbase.BaseResp resp) {
        // Holds a string resource id; every branch of the switch overwrites the 0.
        int result = 0;
        boolean dialogShown = false;
        switch (resp.errCode) {
        case 0:
            result = R.string.errcode_success;
            if(resp instanceof SendAuth.Resp){
                String code = ((SendAuth.Resp) resp).code;
                String state = ((SendAuth.Resp) resp).state;
                // Literal-first equals keeps a null state from throwing; other states fall through
                // and are handled like a share.
                if("velnetro_login".equals(state)){
                    LoginCallback loginCallback = WeixinLoginHelper.getInstance();
                    if(loginCallback != null){
                        loginCallback.onAuthCode(code);
                    }
                    if(!isFinishing()){
                        finish();
                    }
                    // Returning here skips the toast, so a successful login closes without one.
                    return;
                }
            }
            if(ChatSessionManager.pendingShareCallback != null){
                ChatSessionManager.pendingShareCallback.onShareSuccess();
            }
            if(ChatSessionManager.pendingTitle != null
                    && ChatSessionManager.pendingType != null && ChatSessionManager.pendingId != null){
                // For example type news and id 7 give news_7, which becomes the dialog message.
                String targetIds = ChatSessionManager.pendingType + "_" + ChatSessionManager.pendingId;
                showMessage(ChatSessionManager.pendingTitle, targetIds);
                dialogShown = true;
                // Cleared after use so the same share does not open a dialog again on the next
                // response.
                ChatSessionManager.pendingTitle = null;
                ChatSessionManager.pendingType = null;
                ChatSessionManager.pendingId = null;
            }

            break;
        case -2:
            result = R.string.errcode_cancel;
            break;
        case -4:
            result = R.string.errcode_deny;
            break;
        default:
            result = R.string.errcode_unknown;
            break;
        }
        // Every non-login outcome shows the toast and finishes, unless the activity is already
        // finishing. When the pending dialog was shown, the activity stays open for it.
        if(!isFinishing()){
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            if(!dialogShown){
                finish();
            }
        }
    }

    private void showMessage(String title, String message){
        if(!isFinishing()){
            DialogUtils.show(this, title, message);
        }
    }
}
