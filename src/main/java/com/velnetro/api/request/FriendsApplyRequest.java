/*
 * Builds the POST form for asking a role to be friends, with a message and a viaInterest string.
 * It shares its address and response type with FriendApplyRequest, but names the interest with a
 * free string where that class sends a numeric iid. getParams reads the fields at the moment it is
 * called, so all setters must run before the request is sent.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.FriendsApplyResponse;

import java.util.Map;

public class FriendsApplyRequest extends BaseRequest {
    /**
     * Called targetId here but sent under the key rid; renaming the key would change what the
     * server receives.
     */
    private Long targetId;
    private String message;
    private String viaInterest;

    public FriendsApplyRequest(String appKey) {
        super(appKey);
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setViaInterest(String viaInterest) {
        this.viaInterest = viaInterest;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/friends/apply";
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
        setParam("rid", valueToString(targetId));
        setParam("message", valueToString(message));
        setParam("viaInterest", valueToString(viaInterest));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<FriendsApplyResponse> getResponseClazz() {
        return FriendsApplyResponse.class;
    }
}
