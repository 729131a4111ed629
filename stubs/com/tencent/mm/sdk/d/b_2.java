/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): b_2 is the obfuscated BaseResp; field a is
   errCode (0 ok, -1 error, -2 cancelled, -4 denied), b errStr, and a() getType (1 sign-in,
   5 pay). */
package com.tencent.mm.sdk.d;

public abstract class b_2 {

    /** errCode */
    public int a;
    /** errStr */
    public String b;

    /** getType */
    public abstract int a();
}
