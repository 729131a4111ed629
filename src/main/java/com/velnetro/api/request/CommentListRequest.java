/*
 * Asks the component comment get endpoint for comments of one thread, named by interestId, iid,
 * targetKey and tag, together with cursor and date. All six fields are read only when getParams
 * runs, each passed through valueToString to setParam before the inherited params map is returned.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.ComponentCommentGetResponse;

import java.util.Map;

public class CommentListRequest extends BaseRequest {
    private Long interestId;
    private Long iid;
    private String targetKey;
    private String tag;
    /**
     * cursor and date have primitive setters: they stay null until those setters run, and after
     * that they can't return to null on the same object, so a fresh request is needed to drop
     * them.
     */
    private Long cursor;
    private Long date;

    public CommentListRequest(String appKey) {
        super(appKey);
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    public void setIid(Long iid) {
        this.iid = iid;
    }

    public void setTargetKey(String targetKey) {
        this.targetKey = targetKey;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public void setDate(long date) {
        this.date = date;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/component/comment/get";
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
        // The six keys go out in field order, each read from its field at this moment rather than
        // when it was set.
        setParam("interestId", valueToString(interestId));
        setParam("iid", valueToString(iid));
        setParam("targetKey", valueToString(targetKey));
        setParam("tag", valueToString(tag));
        setParam("cursor", valueToString(cursor));
        setParam("date", valueToString(date));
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
