/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase.BaseReq): a request. SendAuth.Req,
   SendMessageToWX.Req and PayReq extend it; one WeChat sends to the app (onReq) the stand-in never
   builds. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
