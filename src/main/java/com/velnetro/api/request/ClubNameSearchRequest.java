/*
 * Searches clubs by name on the chat host. The keyword, page size, page number and an optional
 * interest id are set first, then getParams sends them with interestId renamed to "iid". The
 * answer is parsed as ClubNameSearchResponse, and ClubNameSearchCall carries the request.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.ClubNameSearchResponse;

import java.util.Map;

public class ClubNameSearchRequest extends BaseRequest {
    private String keyword;
    private Integer pageSize;
    private Integer pageNo;
    /**
     * setInterestId takes a Long, so null can clear it. setPageSize and setPageNo take primitives
     * and cannot clear their fields.
     */
    private Long interestId;

    public ClubNameSearchRequest(String appKey) {
        super(appKey);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    @Override
    public String getRestUrl() {
        return "http://api.chat.example/v1/club/name/search";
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
        // The keyword is sent exactly as set, without trimming. An empty or null keyword is not
        // rejected here.
        setParam("keyword", valueToString(keyword));
        setParam("pageSize", valueToString(pageSize));
        setParam("pageNo", valueToString(pageNo));
        setParam("iid", valueToString(interestId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClubNameSearchResponse> getResponseClazz() {
        return ClubNameSearchResponse.class;
    }
}
