/*
 * Holder for the cancel-praise POST. Callers set the four ids, then BaseCall calls getParams,
 * which copies them into the shared params map as strings. The appKey token is not a form field
 * here; BaseCall sends it in the Authorization header.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ActivityCancelPraiseResponse;

import java.util.Map;

public class ActivityCancelPraiseRequest extends ApiRequest {
    private Long roleId;
    /**
     * Typed Object, so any value is accepted and sent through String.valueOf, e.g. 42L becomes
     * "42".
     */
    private Object userId;
    private Long iid;
    private Long activityId;

    public ActivityCancelPraiseRequest(String appKey) {
        super(appKey);
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setIid(Long iid) {
        this.iid = iid;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/activity/cancelPraise";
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
        // Each call rewrites the same four keys, so calling getParams twice is harmless and later
        // setter changes are picked up.
        setParam("roleId", valueToString(roleId));
        setParam("userId", valueToString(userId));
        setParam("iid", valueToString(iid));
        setParam("activityId", valueToString(activityId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ActivityCancelPraiseResponse> getResponseClazz() {
        return ActivityCancelPraiseResponse.class;
    }
}
