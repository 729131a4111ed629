/*
 * Posts feedId and roleId to the hide or the destroy endpoint, picked by the final hide flag set
 * in the constructor, and parses the answer as BaseResponse itself rather than a subclass.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.base.BaseResponse;

import java.util.Map;

/**
 * Deletes my feed, or with hide only takes it out of the lists. Answers the plain envelope.
 */
public class FeedsDestroyRequest extends BaseRequest {
    private final boolean hide;
    private Long feedId;
    private Long roleId;

    public FeedsDestroyRequest(String appKey, boolean hide) {
        super(appKey);
        this.hide = hide;
    }

    public void setFeedId(Long feedId) {
        this.feedId = feedId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    @Override
    public String getRestUrl() {
        // Example: hide true returns the hide endpoint, false the destroy endpoint; one object
        // never switches, so doing both needs two requests.
        return hide ? "http://api.service.example/v1/feeds/hide" : "http://api.service.example/v1/feeds/destroy";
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
        // Both ids are read at call time and sent under the same keys FeedsCheerRequest uses.
        setParam("feedId", valueToString(feedId));
        setParam("roleId", valueToString(roleId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<BaseResponse> getResponseClazz() {
        return BaseResponse.class;
    }
}
