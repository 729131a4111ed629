/*
 * The base of the pay-order requests. The setters only store the order fields, and getParams
 * writes all six into the form when the request is sent, so a subclass supplies just the address
 * and answer class. The appKey goes to ApiRequest, and both channels post with the same keys.
 */
package im.velnetro.colorful.request.pay;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;

import java.util.Map;

/**
 * A pay order (pay/alipay/order, pay/wechat/order): both channels post the same values.
 */
public abstract class PayOrderParam extends ApiRequest {
    private String iid;
    private String channel;
    private String roleId;
    private String mobile;
    private String session;
    private String gid;

    /**
     * The appKey is handed to ApiRequest unchanged.
     */
    public PayOrderParam(String appKey) {
        super(appKey);
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public int getMethod() {
        // Both channels post; the values go in the form body, not the query string.
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Every key is sent; an unset value goes out as "". */
    @Override
    public Map<String, String> getParams() {
        // Setting a field after getParams has run does not change the form until getParams runs
        // again.
        setParam("iid", valueToString(iid));
        setParam("channel", valueToString(channel));
        // The role id is posted under the key "rid", not "roleId".
        setParam("rid", valueToString(roleId));
        setParam("mobile", valueToString(mobile));
        setParam("session", valueToString(session));
        setParam("gid", valueToString(gid));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }
}
