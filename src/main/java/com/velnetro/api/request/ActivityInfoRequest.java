/*
 * Builds the POST request that fetches join information for one activity. setGid and setRoleId
 * fill two nullable fields, getParams sends them, and the answer is parsed as
 * ActivityGetJoinInfoResponse. ActivityJoinInfoCall is the call that accepts this request.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ActivityGetJoinInfoResponse;

import java.util.Map;

public class ActivityInfoRequest extends ApiRequest {
    private Long gid;
    /**
     * Sent under the key "rid", not "roleId". setRoleId takes a Long, so a caller can pass null to
     * leave this field unset.
     */
    private Long roleId;

    public ActivityInfoRequest(String appKey) {
        super(appKey);
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/activity/getJoinInfo";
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
        setParam("rid", valueToString(roleId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ActivityGetJoinInfoResponse> getResponseClazz() {
        return ActivityGetJoinInfoResponse.class;
    }
}
