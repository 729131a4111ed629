/*
 * The Alipay order answer: BaseResponse's envelope plus ret and retId, both read as strings and
 * null when the answer lacks them.
 */
package im.velnetro.colorful.request.pay;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class AliPayOrderResponse extends BaseResponse {

    @SerializedName("ret")
    private String ret;
    @SerializedName("retId")
    private String retId;

    public String getRet() {
        return ret;
    }

    public String getRetId() {
        return retId;
    }
}
