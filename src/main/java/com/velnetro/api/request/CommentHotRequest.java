/*
 * Posts iid and tag to the hot comment endpoint; getParams passes both through valueToString to
 * setParam and returns the inherited params map, and answers are parsed as
 * ComponentCommentHotResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.ComponentCommentHotResponse;

import java.util.Map;

/**
 * The most praised comments of a target tag ("article_<id>" or "note_<id>").
 */
public class CommentHotRequest extends BaseRequest {
    private Long iid;
    /**
     * tag is sent as given, so the caller builds the prefixed form named above; nothing in this
     * class checks it.
     */
    private String tag;

    public CommentHotRequest(String appKey) {
        super(appKey);
    }

    public void setIid(Long iid) {
        this.iid = iid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/component/comment/hot";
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
        // Unlike CommentListRequest this sends no cursor or date, so the request carries no paging
        // keys.
        setParam("iid", valueToString(iid));
        setParam("tag", valueToString(tag));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ComponentCommentHotResponse> getResponseClazz() {
        return ComponentCommentHotResponse.class;
    }
}
