/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK): Weibo can't be reached,
   so a share sent is answered as cancelled, unless a test has set shareSucceeds; the answer is
   handed over at the next handleWeiboResponse, as when Weibo returns to the app. An intent with
   the extra EXTRA_ERR_CODE carries an answer of its own. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class WeiboShareSDK {
    public static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";

    /** Set by a test: whether Weibo reports a share as done; otherwise the user cancels it. */
    public static boolean shareSucceeds;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            private Integer pendingCode;

            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                // Weibo is never opened, unlike in the real SDK; the answer waits for the next
                // handleWeiboResponse call.
                pendingCode = shareSucceeds ? 0 : 1;
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                BaseResponse response = new BaseResponse();
                if (intent != null && intent.hasExtra(EXTRA_ERR_CODE)) {
                    response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
                    intent.removeExtra(EXTRA_ERR_CODE);
                } else if (pendingCode != null) {
                    response.errCode = pendingCode;
                } else {
                    return false;
                }
                pendingCode = null;
                handler.onResponse(response);
                return true;
            }
        };
    }
}
