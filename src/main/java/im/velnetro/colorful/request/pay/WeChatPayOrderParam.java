/*
 * The WeChat channel of PayOrderParam: it supplies the order address and WeChatOrderResponse as
 * the answer class, and posts the base class's values.
 */
package im.velnetro.colorful.request.pay;

public class WeChatPayOrderParam extends PayOrderParam {

    public WeChatPayOrderParam(String appKey) {
        super(appKey);
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/pay/wechat/order";
    }

    @Override
    public Class<WeChatOrderResponse> getResponseClazz() {
        return WeChatOrderResponse.class;
    }
}
