/*
 * Sends an activity id and a period by POST and has the answer parsed as
 * ActivityMemberListResponse. Both fields are boxed Longs that stay null until set, and getParams
 * reads them only when it runs.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ActivityMemberListResponse;

import java.util.Map;

/** The roles enrolled in an activity (one period of it). */
public class ActivityMemberListRequest extends ApiRequest {
    private Long activityId;
    private Long period;

    public ActivityMemberListRequest(String appKey) {
        super(appKey);
    }

    /**
     * Both setters here take Long rather than long, so passing null puts a field back into its
     * unset state.
     */
    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setPeriod(Long period) {
        this.period = period;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/activity/getMembers";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // The keys match the field names exactly, unlike the club requests, which rename their
        // fields to "cid" and "rid".
        setParam("activityId", valueToString(activityId));
        setParam("period", valueToString(period));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ActivityMemberListResponse> getResponseClazz() {
        return ActivityMemberListResponse.class;
    }
}
