/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.IWeiboHandler). */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    /** Receives the answer to a share. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
