/*
 * Holder for the join-list POST, with no fields of its own. getParams returns the shared map
 * unchanged, so the form holds only what callers added with setParam, plus the baseRoleId that
 * BaseCall puts in.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ActivityGetJoinListResponse;

import java.util.Map;

public class ActivityGetJoinListRequest extends ApiRequest {
    public ActivityGetJoinListRequest(String appKey) {
        super(appKey);
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/activity/getJoinList";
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
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ActivityGetJoinListResponse> getResponseClazz() {
        return ActivityGetJoinListResponse.class;
    }
}
