/*
 * Builds the POST form for a friend application: the target role goes under rid, the interest it
 * is made in under iid, and a message under message. The fields stay null until set, and getParams
 * reads them each time it runs, so every setter must be called before the request is sent.
 * FriendsApplyRequest posts to the same address but names the interest with a viaInterest string
 * instead of a numeric iid.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.FriendsApplyResponse;

import java.util.Map;

public class FriendApplyRequest extends BaseRequest {
    private Long roleId;
    private Long interestId;
    private String message;

    public FriendApplyRequest(String appKey) {
        super(appKey);
    }

    /**
     * Takes a Long, so passing null clears the role; setInterestId takes a primitive and can only
     * set a value.
     */
    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setInterestId(long interestId) {
        this.interestId = interestId;
    }

    public void setMessage(String message) {
        this.message = message;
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
        setParam("rid", valueToString(roleId));
        setParam("iid", valueToString(interestId));
        setParam("message", valueToString(message));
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
