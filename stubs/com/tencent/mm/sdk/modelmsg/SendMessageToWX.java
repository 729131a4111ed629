/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.SendMessageToWX): the share request. */
package com.tencent.mm.sdk.modelmsg;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends com.tencent.mm.sdk.modelbase.BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
