/* Stand-in for QQ Connect (com.tencent.tauth.Tencent): sign-in and share through QQ. QQ can't be
   reached, so each call answers its listener on the main thread as the user leaving QQ would: a
   sign-in is cancelled unless a test has set signInAccount (QQ's answer: openid, access_token,
   expires_in), and a share is cancelled unless a test has set shareSucceeds. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {

    /** Set by a test: the account QQ signs in with; null means the user cancels. */
    public static JSONObject signInAccount;
    /** Set by a test: whether QQ reports a share as done; otherwise the user cancels it. */
    public static boolean shareSucceeds;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    /**
     * activity and scope are ignored here; QQ Connect opens QQ or a web sign-in from the activity
     * and asks for the rights named in scope.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        answer(listener, signInAccount);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, shareSucceeds ? new JSONObject() : null);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, shareSucceeds ? new JSONObject() : null);
    }

    private static void answer(final IUiListener listener, final Object result) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onComplete(result);
                } else {
                    listener.onCancel();
                }
            }
        });
    }
}
