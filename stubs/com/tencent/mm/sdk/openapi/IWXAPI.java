/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI): handleIntent, registerApp and
   sendReq. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** true when the intent carried a WeChat reply, which went to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean registerApp(String appId);

    /** The reply comes back to the app's wxapi.WXEntryActivity, as from WeChat. */
    boolean sendReq(BaseReq req);
}
