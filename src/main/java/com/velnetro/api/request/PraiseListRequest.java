/*
 * Describes a POST for one page of praise entries: callers fill the role, interest, target key and
 * page through setters, and getParams maps them to the short wire keys the server reads. The
 * answer is parsed as PraiseGetListResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.PraiseGetListResponse;

import java.util.Map;

/**
 * The praise list of PraiseGetListRequest, with the keys under the names its caller uses.
 */
public class PraiseListRequest extends BaseRequest {
    private Long roleId;
    private Long interestId;
    private String targetKey;
    /**
     * Boxed like the other fields, but setPage takes an int, so once set the page can no longer go
     * back to null.
     */
    private Integer page;

    public PraiseListRequest(String appKey) {
        super(appKey);
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    public void setTargetKey(String targetKey) {
        this.targetKey = targetKey;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/api/praise/getList";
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
        // Field names and wire keys differ: roleId goes out as rid, interestId as iid, targetKey
        // as keyPoint and page as pageNum, so renaming either side must keep this mapping.
        setParam("rid", valueToString(roleId));
        setParam("iid", valueToString(interestId));
        setParam("keyPoint", valueToString(targetKey));
        setParam("pageNum", valueToString(page));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<PraiseGetListResponse> getResponseClazz() {
        return PraiseGetListResponse.class;
    }
}
