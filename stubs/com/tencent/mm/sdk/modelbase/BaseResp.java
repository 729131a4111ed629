/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase.BaseResp): errCode (0 ok, -1 error,
   -2 cancelled, -4 denied), errStr, and getType (1 sign-in, 5 pay). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
