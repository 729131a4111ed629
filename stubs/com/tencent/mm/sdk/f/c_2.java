/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): c_2 is the obfuscated WXAPIFactory. WeChat
   itself can't be reached, so no sign-in or payment ever happens here: handleIntent only turns
   extras on the intent into a reply, which lets tests drive the entry activities. The extras
   (WeChat's own names): EXTRA_TYPE int (1 sign-in -> modelmsg.g, other values such as 5 pay ->
   a plain reply of that type), EXTRA_ERR_CODE int, EXTRA_ERR_STR, and for sign-in EXTRA_CODE and
   EXTRA_STATE. An intent without EXTRA_TYPE is not a reply: the handler is not called. */
package com.tencent.mm.sdk.f;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.d.b_2;
import com.tencent.mm.sdk.modelmsg.g;

public final class c_2 {

    public static final String EXTRA_TYPE = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    public static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    public static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    private c_2() {
    }

    /** createWXAPI */
    public static a_2 a(Context context, String appId) {
        return a(context, appId, false);
    }

    /** createWXAPI */
    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new a_2() {
            @Override
            public boolean a(Intent intent, com.tencent.mm.sdk.f.b_2 handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                final int type = intent.getIntExtra(EXTRA_TYPE, 0);
                b_2 resp;
                if (type == 1) {
                    g auth = new g();
                    auth.e = intent.getStringExtra(EXTRA_CODE);
                    auth.f = intent.getStringExtra(EXTRA_STATE);
                    resp = auth;
                } else {
                    resp = new b_2() {
                        @Override
                        public int a() {
                            return type;
                        }
                    };
                }
                resp.a = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                resp.b = intent.getStringExtra(EXTRA_ERR_STR);
                handler.a(resp);
                return true;
            }
        };
    }
}
