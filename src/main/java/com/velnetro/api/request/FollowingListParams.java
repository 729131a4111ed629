package com.velnetro.api.request;

import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.FollowersListResponse;

import java.util.Map;

/** Roles that the role rid follows, count at a time, older than addTime (0: newest first). */
public class FollowingListParams extends BaseRequest {
    private Long roleId;
    private Long addTime;
    private Integer count;

    public FollowingListParams(String appKey) {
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
        return "http://api.service.example/v1/followings/list";
    }

    @Override
    public int getMethod() {
        return 1;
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
