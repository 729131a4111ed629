/*
 * Builds the POST request for one page of a user's activity list. Callers fill any of five
 * nullable fields through the setters, and getParams copies them into the inherited params map.
 * getResponseClazz names the type that the answer is parsed into. ActivityGetNeedPayRequest reuses
 * all of this and changes only the URL.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ActivityGetMyActV2Response;

import java.util.Map;

public class ActivityGetMyActV2Request extends ApiRequest {
    /**
     * These are boxed fields, so any field whose setter was never called stays null and can be
     * told apart from a real zero. The setters take primitives and autobox them.
     */
    private Long communityId;
    private Long riderId;
    private Long userId;
    private Integer page;
    private Integer pageSize;

    public ActivityGetMyActV2Request(String appKey) {
        super(appKey);
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public void setRiderId(long riderId) {
        this.riderId = riderId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/activity/getMyActV2";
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
        // The fields are read only when this method runs. A setter called after the map was
        // returned has no effect on the map until getParams is called again.
        setParam("communityId", valueToString(communityId));
        setParam("riderId", valueToString(riderId));
        setParam("userId", valueToString(userId));
        setParam("page", valueToString(page));
        setParam("pageSize", valueToString(pageSize));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ActivityGetMyActV2Response> getResponseClazz() {
        return ActivityGetMyActV2Response.class;
    }
}
