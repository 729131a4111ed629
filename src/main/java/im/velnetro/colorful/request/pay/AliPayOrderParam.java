/*
 * The Alipay channel of PayOrderParam: it supplies the order address and AliPayOrderResponse as
 * the answer class, and posts the base class's values.
 */
package im.velnetro.colorful.request.pay;

public class AliPayOrderParam extends PayOrderParam {

    public AliPayOrderParam(String appKey) {
        super(appKey);
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/pay/alipay/order";
    }

    @Override
    public Class<AliPayOrderResponse> getResponseClazz() {
        return AliPayOrderResponse.class;
    }
}
