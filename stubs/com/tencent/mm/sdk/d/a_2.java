/* Stand-in for the WeChat SDK (com.tencent.mm.sdk): a_2 is the obfuscated BaseReq, a request
   WeChat sends to the app. The stand-in never builds one. */
package com.tencent.mm.sdk.d;

public abstract class a_2 {
}
