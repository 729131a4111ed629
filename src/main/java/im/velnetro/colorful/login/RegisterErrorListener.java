/*
 * Error listener for the WeChat account registration; it only adds a reference to the login helper
 * and leaves all handling to NetworkErrorListener.
 */
package im.velnetro.colorful.login;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * Registering the WeChat account failed: as any failed call, the progress goes and the user is
 * told.
 */
class RegisterErrorListener extends NetworkErrorListener {
    final WeixinLoginHelper loginHelper;

    RegisterErrorListener(WeixinLoginHelper loginHelper, Context context) {
        super(context);
        this.loginHelper = loginHelper;
    }
}
