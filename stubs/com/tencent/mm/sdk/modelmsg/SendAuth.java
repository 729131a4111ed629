/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.SendAuth): the sign-in request. Its
   reply is modelmsg.g (the obfuscated SendAuth.Resp). */
package com.tencent.mm.sdk.modelmsg;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends com.tencent.mm.sdk.d.a_2 {
        /** e.g. "snsapi_userinfo" */
        public String scope;
        /** Comes back unchanged in the reply. */
        public String state;
    }
}
