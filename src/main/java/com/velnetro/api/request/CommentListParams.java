/*
 * Builds a POST to the feeds comments list endpoint from roleId and ctime, handed through
 * valueToString to setParam when getParams runs; its response class is the same
 * ComponentCommentGetResponse that CommentListRequest uses.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.ComponentCommentGetResponse;

import java.util.Map;

public class CommentListParams extends BaseRequest {
    private Long roleId;
    /**
     * ctime can only be set through a primitive long, so once set it can't go back to null;
     * roleId's setter takes a Long and can be given null.
     */
    private Long ctime;

    public CommentListParams(String appKey) {
        super(appKey);
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/feeds/comments/list";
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
        setParam("roleId", valueToString(roleId));
        setParam("ctime", valueToString(ctime));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ComponentCommentGetResponse> getResponseClazz() {
        return ComponentCommentGetResponse.class;
    }
}
