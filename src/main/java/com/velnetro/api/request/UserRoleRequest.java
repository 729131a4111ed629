/*
 * Collects the values for creating a role through the rolesV2 create endpoint and sends them as a
 * POST form body, parsing the answer as RolesV2CreateResponse. Callers fill whichever fields they
 * need through the setters before the request is read.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RolesV2CreateResponse;

import java.util.Map;

public class UserRoleRequest extends BaseRequest {
    private String requestId;
    private String deviceId;
    /**
     * Here the interest and role ids are Strings, unlike the Long ids of the other role requests,
     * so a caller must format any number itself.
     */
    private String interestId;
    private String roleId;
    private String nickname;
    /**
     * sex and uid are boxed but filled through primitive setters, so once given a value they
     * cannot be reset to null.
     */
    private Integer sex;
    private String imgPath;
    private Long uid;

    public UserRoleRequest(String appKey) {
        super(appKey);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInterestId(String interestId) {
        this.interestId = interestId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/rolesV2/create";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Every key is sent; an unset value goes out as "". */
    @Override
    public Map<String, String> getParams() {
        // Eight keys are written on every call; interestId and roleId go out as iid and rid, the
        // rest under their field names.
        setParam("requestId", valueToString(requestId));
        setParam("deviceId", valueToString(deviceId));
        setParam("iid", valueToString(interestId));
        setParam("rid", valueToString(roleId));
        setParam("nickname", valueToString(nickname));
        setParam("sex", valueToString(sex));
        setParam("imgPath", valueToString(imgPath));
        setParam("uid", valueToString(uid));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<RolesV2CreateResponse> getResponseClazz() {
        return RolesV2CreateResponse.class;
    }
}
