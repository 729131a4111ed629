/*
 * Asks by POST for one page of a module's notes. The two nullable ids and the two paging values
 * are set first, then getParams turns them into four form keys, and the answer is parsed as
 * ActivityNotev1GetListResponse. ActivityNotev1GetListCall carries it.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ActivityNotev1GetListResponse;

import java.util.Map;

/**
 * One page of a group module's notes (articles) and its banners.
 */
public class ActivityNotev1GetListRequest extends ApiRequest {
    private Long iid;
    /**
     * An Integer, unlike the Long ids beside it. It is used the same way in ArticlesAddRequest and
     * ArticlesListV3Request.
     */
    private Integer moduleId;
    private Integer pageNum;
    private Integer pageSize;

    public ActivityNotev1GetListRequest(String appKey) {
        super(appKey);
    }

    public void setIid(Long iid) {
        this.iid = iid;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * The paging setters take primitives, so once they are set those fields cannot return to null.
     * setIid and setModuleId accept null.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/activity/notev1/getList";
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
        setParam("iid", valueToString(iid));
        setParam("moduleId", valueToString(moduleId));
        // The paging key is "pageNum" here, whereas ArticlesListV3Request sends "page" and
        // ClubNameSearchRequest sends "pageNo". Code shared across these requests must use the
        // matching key.
        setParam("pageNum", valueToString(pageNum));
        setParam("pageSize", valueToString(pageSize));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ActivityNotev1GetListResponse> getResponseClazz() {
        return ActivityNotev1GetListResponse.class;
    }
}
