/*
 * Builds the POST form sent to the activity pay-success address: gid, the interest (iid), the role
 * (rid), uid and a session string. Every setter takes a boxed value or a string, so any field can
 * be set back to null. getParams reads the five fields each time it runs and sends every key. The
 * class extends ApiRequest, and the answer is an ActivityPaySuccessResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ActivityPaySuccessResponse;

import java.util.Map;

public class JoinActivitiesRequest extends ApiRequest {
    private Long gid;
    private Long interestId;
    private Long roleId;
    private Long uid;
    /**
     * Sent as a form value like the other fields, not as a header.
     */
    private String session;

    public JoinActivitiesRequest(String appKey) {
        super(appKey);
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/activity/paySuccess";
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
        setParam("gid", valueToString(gid));
        setParam("iid", valueToString(interestId));
        setParam("rid", valueToString(roleId));
        setParam("uid", valueToString(uid));
        setParam("session", valueToString(session));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ActivityPaySuccessResponse> getResponseClazz() {
        return ActivityPaySuccessResponse.class;
    }
}
