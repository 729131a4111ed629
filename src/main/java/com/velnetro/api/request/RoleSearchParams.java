/*
 * Gathers a keyword, paging values and an optional interest id for a role search and turns them
 * into the POST form body; the answer is parsed as RoleSearchResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RoleSearchResponse;

import java.util.Map;

public class RoleSearchParams extends BaseRequest {
    private String keyword;
    private Integer page;
    private Integer pageSize;
    private Long interestId;

    public RoleSearchParams(String appKey) {
        super(appKey);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * setPage takes an Integer and accepts null, while setPageSize takes an int, so only the page
     * can be cleared after being set.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/roles/search";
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
        // Only interestId is renamed on the wire, to iid; the other three keys match their field
        // names. All four are rewritten from the fields on every call.
        setParam("keyword", valueToString(keyword));
        setParam("page", valueToString(page));
        setParam("pageSize", valueToString(pageSize));
        setParam("iid", valueToString(interestId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<RoleSearchResponse> getResponseClazz() {
        return RoleSearchResponse.class;
    }
}
