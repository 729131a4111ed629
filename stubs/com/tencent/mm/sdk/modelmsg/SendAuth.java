/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.SendAuth): the sign-in request and its
   reply. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        /** e.g. "snsapi_userinfo" */
        public String scope;
        /** Comes back unchanged in the reply. */
        public String state;
    }

    /** The sign-in reply: the auth code and the state sent with the request. */
    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }
}
