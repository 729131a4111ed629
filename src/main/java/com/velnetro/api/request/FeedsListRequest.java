/*
 * Pages through a feed list by POSTing tag, mode, roleId, interestId, page and pageSize, which
 * getParams passes through valueToString to setParam before returning the inherited params map.
 * Since the fields are read only at that point, moving to the next page means changing page and
 * calling getParams again.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.FeedsListResponse;

import java.util.Map;

/**
 * One page of a feed list. tag picks the list: 0 feeds of the roles I follow, 4 recommended, 6 the
 * square (everyone's); mode is the list's host mode (4 on a world page).
 */
public class FeedsListRequest extends BaseRequest {
    private Integer tag;
    private Integer mode;
    private Long roleId;
    private Long interestId;
    /**
     * page and pageSize, like tag and mode, are boxed but set through int setters, so they stay
     * null until set and can't be cleared afterwards; roleId and interestId take a Long and can.
     */
    private Integer page;
    private Integer pageSize;

    public FeedsListRequest(String appKey) {
        super(appKey);
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/feeds/list";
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
        // Keys go out in field order; tag is sent as a plain number, so the value given to setTag
        // is itself the list code.
        setParam("tag", valueToString(tag));
        setParam("mode", valueToString(mode));
        setParam("roleId", valueToString(roleId));
        setParam("interestId", valueToString(interestId));
        setParam("page", valueToString(page));
        setParam("pageSize", valueToString(pageSize));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<FeedsListResponse> getResponseClazz() {
        return FeedsListResponse.class;
    }
}
