/*
 * Builds the POST form that invites someone by phone number, with a scopeLevel, sent under the
 * keys phone and scopeLevel. The phone string goes out exactly as set, with no formatting or
 * checking here. setScopeLevel takes an Integer, so null leaves the level unset. The answer is
 * parsed as a RolesMobileInviteResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RolesMobileInviteResponse;

import java.util.Map;

public class InviteRequest extends BaseRequest {
    private String phone;
    private Integer scopeLevel;

    public InviteRequest(String appKey) {
        super(appKey);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScopeLevel(Integer scopeLevel) {
        this.scopeLevel = scopeLevel;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/roles/mobile/invite";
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
        // getParams reads phone at call time, so it must be set before the request is sent.
        setParam("phone", valueToString(phone));
        setParam("scopeLevel", valueToString(scopeLevel));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<RolesMobileInviteResponse> getResponseClazz() {
        return RolesMobileInviteResponse.class;
    }
}
