/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). WeChat
   itself can't be reached, so no sign-in or payment ever happens here: handleIntent only turns
   extras on the intent into a reply, which lets tests drive the entry activities. The extras
   (WeChat's own names): EXTRA_TYPE int (1 sign-in -> SendAuth.Resp, other values such as 5 pay ->
   a plain reply of that type), EXTRA_ERR_CODE int, EXTRA_ERR_STR, and for sign-in EXTRA_CODE and
   EXTRA_STATE. An intent without EXTRA_TYPE is not a reply: the handler is not called.
   sendReq answers as WeChat would, by starting the app's wxapi.WXEntryActivity with
   such a reply: a sign-in (modelmsg.SendAuth.Req) ends as cancelled unless a test has set
   signInCode, a share (modelmsg.SendMessageToWX.Req) as cancelled unless a test has set
   shareSucceeds, and a payment (modelpay.PayReq, reply type 5 to wxapi.WXPayEntryActivity) as
   cancelled unless a test has set paySucceeds. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {

    public static final String EXTRA_TYPE = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    public static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    public static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    /** Set by a test: the auth code WeChat hands back for a sign-in; null means the user cancels. */
    public static String signInCode;
    /** Set by a test: whether WeChat reports a share as done; otherwise the user cancels it. */
    public static boolean shareSucceeds;
    /** Set by a test: whether WeChat reports a payment as made; otherwise the user cancels it. */
    public static boolean paySucceeds;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * appId and checkSignature are ignored here; the WeChat SDK uses them when it works with the
     * installed WeChat app.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // Always true here, with appId ignored and nothing registered; the WeChat SDK
                // registers the app id with WeChat.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent reply = new Intent();
                reply.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                reply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (req instanceof SendAuth.Req) {
                    reply.putExtra(EXTRA_TYPE, 1);
                    reply.putExtra(EXTRA_ERR_CODE, signInCode != null ? 0 : -2);
                    reply.putExtra(EXTRA_CODE, signInCode);
                    reply.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                } else if (req instanceof SendMessageToWX.Req) {
                    reply.putExtra(EXTRA_TYPE, 2);
                    reply.putExtra(EXTRA_ERR_CODE, shareSucceeds ? 0 : -2);
                } else if (req instanceof PayReq) {
                    reply.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                    reply.putExtra(EXTRA_TYPE, 5);
                    reply.putExtra(EXTRA_ERR_CODE, paySucceeds ? 0 : -2);
                } else {
                    return false;
                }
                context.startActivity(reply);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                final int type = intent.getIntExtra(EXTRA_TYPE, 0);
                BaseResp resp;
                if (type == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_CODE);
                    auth.state = intent.getStringExtra(EXTRA_STATE);
                    resp = auth;
                } else {
                    resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                // Only onResp is ever called here; the WeChat SDK also passes requests that come
                // from WeChat to onReq.
                handler.onResp(resp);
                return true;
            }
        };
    }
}
