/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelpay.PayReq): a WeChat Pay request with the
   order the app's server prepared. Its reply (type 5) goes to the app's wxapi.WXPayEntryActivity. */
package com.tencent.mm.sdk.modelpay;

public class PayReq extends com.tencent.mm.sdk.modelbase.BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
