/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth.sso.SsoHandler): sign-in through the Weibo
   app. Weibo can't be reached, so authorize answers at once, on the main thread: with the account
   a test has set in signInAccount (Weibo's answer: uid, access_token, expires_in), else as
   cancelled. authorizeCallBack reads an answer handed back to the activity (request code 32973)
   from the data's extras the same way. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    /** Set by a test: the account Weibo signs in with; null means the user cancels. */
    public static Bundle signInAccount;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        final Bundle account = signInAccount;
        // No Weibo app or sign-in page opens, unlike in the real SDK; the answer is posted so it
        // comes after authorize returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer(account);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        answer(resultCode == Activity.RESULT_OK && data != null ? data.getExtras() : null);
    }

    private void answer(Bundle account) {
        if (account != null && account.getString("access_token") != null) {
            listener.onComplete(new Bundle(account));
        } else {
            // Errors also end here, because onWeiboException is never called.
            listener.onCancel();
        }
    }
}
