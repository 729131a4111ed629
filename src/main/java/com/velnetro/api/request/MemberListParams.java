/*
 * Collects paging and filter values for a group member list and turns them into the POST form body
 * that the base request sends, with ClubsMembersResponse as the type the answer is parsed into.
 * Callers fill fields through the setters, and the base machinery then reads getRestUrl,
 * getMethod, getParams and the other overrides.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.ClubsMembersResponse;

import java.util.Map;

public class MemberListParams extends BaseRequest {
    /**
     * Boxed so that a field never set stays null; the primitive setters below can fill it but can
     * never clear it back to null.
     */
    private Long groupId;
    private Integer pageSize;
    private Long lastId;
    private String keyword;
    private Integer roleFilter;

    public MemberListParams(String appKey) {
        super(appKey);
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Unlike the other setters this one takes an Integer, so passing null clears a filter set
     * earlier.
     */
    public void setRoleFilter(Integer roleFilter) {
        this.roleFilter = roleFilter;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/role/group/members";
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
        // The keys are written again from the current fields on every call, so a setter used after
        // an earlier call still reaches the map the next time it is read.
        setParam("groupId", valueToString(groupId));
        setParam("pageSize", valueToString(pageSize));
        setParam("lastId", valueToString(lastId));
        setParam("keyword", valueToString(keyword));
        setParam("roleFilter", valueToString(roleFilter));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClubsMembersResponse> getResponseClazz() {
        return ClubsMembersResponse.class;
    }
}
