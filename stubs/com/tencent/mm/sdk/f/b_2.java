/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): b_2 is the obfuscated IWXAPIEventHandler;
   a(d.a_2) is onReq and a(d.b_2) onResp. */
package com.tencent.mm.sdk.f;

import com.tencent.mm.sdk.d.a_2;

public interface b_2 {

    void a(a_2 req);

    void a(com.tencent.mm.sdk.d.b_2 resp);
}
