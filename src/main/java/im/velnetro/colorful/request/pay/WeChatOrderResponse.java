/*
 * The WeChat order answer: BaseResponse's envelope plus five string fields under their JSON names
 * (ret1, ret, timestamp, sign and retId). Every field is read as text, and any field the answer
 * lacks stays null.
 */
package im.velnetro.colorful.request.pay;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class WeChatOrderResponse extends BaseResponse {

    @SerializedName("ret1")
    private String ret1;
    @SerializedName("ret")
    private String ret;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("sign")
    private String sign;
    @SerializedName("retId")
    private String retId;

    public String getRet1() {
        return ret1;
    }

    public String getRet() {
        return ret;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getRetId() {
        return retId;
    }
}
