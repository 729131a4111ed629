/*
 * Builds the POST form that lists the followers of a role. The setters fill boxed fields, and
 * getParams copies them into the inherited params map under the keys rid, addTime and count when
 * the form is read. Headers and path values come from the base class unchanged. getResponseClazz
 * tells the caller to read the answer into FollowersListResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.FollowersListResponse;

import java.util.Map;

public class FollowerListParams extends BaseRequest {
    /**
     * Boxed, so a field that was never set stays null and can be told apart from a real 0.
     */
    private Long roleId;
    private Long addTime;
    private Integer count;

    public FollowerListParams(String appKey) {
        super(appKey);
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/followers/list";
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
        setParam("addTime", valueToString(addTime));
        setParam("count", valueToString(count));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<FollowersListResponse> getResponseClazz() {
        return FollowersListResponse.class;
    }
}
