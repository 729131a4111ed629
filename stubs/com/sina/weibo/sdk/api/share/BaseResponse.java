/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.BaseResponse): the answer to a share;
   errCode 0 done, 1 cancelled, 2 failed (WBConstants.ErrorCode). */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
