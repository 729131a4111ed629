/*
 * Builds a WeChat PayReq from the order fields returned by the server and sends it with an API
 * object. The constructor creates that object and registers it with the app's WeChat id and the
 * application context. sendRequest fills in the app id, the merchant id from resources, the fixed
 * package value and the four values passed in, then returns whether the request was handed to
 * WeChat.
 */
package im.velnetro.colorful.login;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelpay.PayReq;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Hands an order prepared by the app's server to WeChat Pay. WeChat answers through
 * wxapi.WXPayEntryActivity, which tells ChatSessionManager.payListener.
 */
public class WeChatPayRequest {
    private final IWXAPI api;
    private final Context context;

    public WeChatPayRequest() {
        context = ColorfulApplication.getAppContext();
        api = WXAPIFactory.createWXAPI(context, CommonUtils.getAppId(context));
        api.registerApp(CommonUtils.getAppId(context));
    }

    /** prepayId, nonceStr, timeStamp and sign as the order request returned them. */
    public boolean sendRequest(String prepayId, String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        req.appId = CommonUtils.getAppId(context);
        req.partnerId = context.getString(R.string.weixin_mch_id);
        req.prepayId = prepayId;
        // Sign=WXPay is the package value that a WeChat app payment request expects.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // A false result means the request was not handed to WeChat.
        return api.sendReq(req);
    }
}
