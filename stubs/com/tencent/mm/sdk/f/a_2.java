/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): a_2 is the obfuscated IWXAPI; a(Intent,
   handler) is handleIntent. */
package com.tencent.mm.sdk.f;

import android.content.Intent;

public interface a_2 {

    /** handleIntent: true when the intent carried a WeChat reply, which went to the handler. */
    boolean a(Intent intent, b_2 handler);
}
