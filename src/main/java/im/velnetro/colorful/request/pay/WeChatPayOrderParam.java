package im.velnetro.colorful.request.pay;

import com.velnetro.api.base.ApiRequest;

import java.util.Map;

public class WeChatPayOrderParam extends ApiRequest {
    private String iid;
    private String channel;
    private String roleId;
    private String mobile;
    private String session;
    private String gid;

    public WeChatPayOrderParam(String appKey) {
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
    public String getRestUrl() {
        return "http://api.example/v1/pay/wechat/order";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Every key is sent; an unset value goes out as "". */
    @Override
    public Map<String, String> getParams() {
        setParam("iid", valueToString(iid));
        setParam("channel", valueToString(channel));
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

    @Override
    public Class<WeChatOrderResponse> getResponseClazz() {
        return WeChatOrderResponse.class;
    }
}
