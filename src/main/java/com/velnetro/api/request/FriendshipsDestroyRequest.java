/*
 * Builds the POST form that ends the friendship with one role, whose id goes under the key rid. It
 * mirrors FriendshipsCreateRequest except for the address and the response type. Because setRoleId
 * takes a Long, passing null leaves the field unset. getParams reads roleId each time it is
 * called, so the id must be set before the request is sent.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.FriendshipsDestroyResponse;

import java.util.Map;

public class FriendshipsDestroyRequest extends BaseRequest {
    private Long roleId;

    public FriendshipsDestroyRequest(String appKey) {
        super(appKey);
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/friendships/destroy";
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
        setParam("rid", valueToString(roleId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<FriendshipsDestroyResponse> getResponseClazz() {
        return FriendshipsDestroyResponse.class;
    }
}
