/*
 * Sends feedId and roleId as POST fields to one of two cheer endpoints, chosen by the destroy flag
 * given to the constructor. The flag is final, so one object always targets the same endpoint, and
 * taking back a cheer needs a second request built with destroy true.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.FeedsCheerDestroyResponse;

import java.util.Map;

/**
 * Cheers a feed as role roleId, or with destroy takes the cheer back. Both answer the plain
 * envelope.
 */
public class FeedsCheerRequest extends BaseRequest {
    private final boolean destroy;
    private Long feedId;
    private Long roleId;

    public FeedsCheerRequest(String appKey, boolean destroy) {
        super(appKey);
        this.destroy = destroy;
    }

    public void setFeedId(Long feedId) {
        this.feedId = feedId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    @Override
    public String getRestUrl() {
        // Example: new FeedsCheerRequest(key, true) returns the destroy endpoint, false the create
        // endpoint; the params are the same either way.
        return destroy ? "http://api.service.example/v1/feeds/cheers/destroy"
                : "http://api.service.example/v1/feeds/cheers/create";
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
        setParam("feedId", valueToString(feedId));
        setParam("roleId", valueToString(roleId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<FeedsCheerDestroyResponse> getResponseClazz() {
        return FeedsCheerDestroyResponse.class;
    }
}
