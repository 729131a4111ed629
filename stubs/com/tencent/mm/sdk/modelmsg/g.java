/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg): g is the obfuscated SendAuth.Resp,
   the sign-in reply; e is the auth code and f the state sent with the request. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.d.b_2;

public class g extends b_2 {

    /** code */
    public String e;
    /** state */
    public String f;

    @Override
    public int a() {
        return 1;
    }
}
