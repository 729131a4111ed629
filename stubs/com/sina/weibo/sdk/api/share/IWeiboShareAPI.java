/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.IWeiboShareAPI). */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    /** Hands the share to Weibo; its answer comes back when the app is shown again. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    /** True when the intent (or a share just sent) brought an answer, which went to the handler. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
