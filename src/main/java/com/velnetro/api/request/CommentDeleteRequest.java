/*
 * Sends a POST to the component comment delete endpoint, naming the comment by the same thread
 * fields as CommentAddRequest plus commentRoleId, commentId and ctime. Every setter takes a boxed
 * value, so any field can be set back to null, and getParams passes all eight through
 * valueToString to setParam before returning the inherited params map.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.ComponentCommentDelResponse;

import java.util.Map;

public class CommentDeleteRequest extends BaseRequest {
    private Long interestId;
    private Long iid;
    private Long roleId;
    private String targetKey;
    private String tag;
    /**
     * commentRoleId, commentId and ctime are the three keys not shared with CommentAddRequest; the
     * other five match its keys by name.
     */
    private Long commentRoleId;
    private Long commentId;
    private Long ctime;

    public CommentDeleteRequest(String appKey) {
        super(appKey);
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    public void setIid(Long iid) {
        this.iid = iid;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setTargetKey(String targetKey) {
        this.targetKey = targetKey;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCommentRoleId(Long commentRoleId) {
        this.commentRoleId = commentRoleId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/component/comment/del";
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
        // All eight keys are written on every call, in field order, from the fields as they are at
        // that moment, so reusing one object for another comment only needs the changed setters
        // called again.
        setParam("interestId", valueToString(interestId));
        setParam("iid", valueToString(iid));
        setParam("roleId", valueToString(roleId));
        setParam("targetKey", valueToString(targetKey));
        setParam("tag", valueToString(tag));
        setParam("commentRoleId", valueToString(commentRoleId));
        setParam("commentId", valueToString(commentId));
        setParam("ctime", valueToString(ctime));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ComponentCommentDelResponse> getResponseClazz() {
        return ComponentCommentDelResponse.class;
    }
}
