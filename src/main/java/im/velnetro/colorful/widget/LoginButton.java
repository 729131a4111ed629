/*
 * Starts a Weibo single sign-on when clicked and keeps the SsoHandler it creates, so the screen
 * can pass its activity result on through handleActivityResult. setWeiboAuthInfo must come first:
 * a click before it does nothing.
 */
package im.velnetro.colorful.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * The Weibo sign-in button: a click starts the sign-in through the Weibo app; the screen hands
 * the answer Weibo returns to (request code 32973) to handleActivityResult.
 */
public class LoginButton extends Button implements View.OnClickListener {
    private AuthInfo authInfo;
    private WeiboAuthListener authListener;
    private SsoHandler ssoHandler;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setWeiboAuthInfo(AuthInfo authInfo, WeiboAuthListener authListener) {
        this.authInfo = authInfo;
        this.authListener = authListener;
    }

    @Override
    public void onClick(View v) {
        if (authInfo == null) {
            return;
        }
        // The context is cast to Activity, so the button must sit in an activity; each click makes
        // a new handler, replacing the last one.
        ssoHandler = new SsoHandler((Activity) getContext(), authInfo);
        ssoHandler.authorize(authListener);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any click are dropped because no handler exists yet.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
