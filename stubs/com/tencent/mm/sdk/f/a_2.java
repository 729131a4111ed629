/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): a_2 is the obfuscated IWXAPI; a(Intent,
   handler) is handleIntent, a(String) registerApp and a(d.a_2) sendReq. */
package com.tencent.mm.sdk.f;

import android.content.Intent;

public interface a_2 {

    /** handleIntent: true when the intent carried a WeChat reply, which went to the handler. */
    boolean a(Intent intent, b_2 handler);

    /** registerApp */
    boolean a(String appId);

    /** sendReq: the reply comes back to the app's wxapi.WXEntryActivity, as from WeChat. */
    boolean a(com.tencent.mm.sdk.d.a_2 req);
}
