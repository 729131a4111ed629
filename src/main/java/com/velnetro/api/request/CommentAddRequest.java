/*
 * Carries a new comment, or a reply to one, to the component comment add endpoint as a POST.
 * Eleven nullable fields are filled through setters and, when getParams runs, each is passed
 * through valueToString to setParam in field order before the inherited params map is returned.
 * The response is parsed as ComponentCommentAddResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.ComponentCommentAddResponse;

import java.util.Map;

public class CommentAddRequest extends BaseRequest {
    /**
     * interestId, iid, targetKey and tag are also sent under these keys by CommentListRequest, and
     * all five, roleId included, by CommentDeleteRequest.
     */
    private Long interestId;
    private Long iid;
    private Long roleId;
    private String targetKey;
    private String tag;
    private String content;
    private String title;
    /**
     * Nothing here ties the four reply fields together: each is set and sent on its own, so a
     * caller writing a reply sets every one it needs.
     */
    private Long replyRoleId;
    private String replyNickname;
    private String replyName;
    /**
     * replyCommentId is the only field here with a primitive setter, so after setReplyCommentId it
     * can't return to null, unlike replyRoleId, which setReplyRoleId can clear with null.
     */
    private Long replyCommentId;

    public CommentAddRequest(String appKey) {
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReplyRoleId(Long replyRoleId) {
        this.replyRoleId = replyRoleId;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setReplyCommentId(long replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/component/comment/add";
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
        // Each call rereads every field, so values set after an earlier getParams show up only
        // once this method runs again.
        setParam("interestId", valueToString(interestId));
        setParam("iid", valueToString(iid));
        setParam("roleId", valueToString(roleId));
        setParam("targetKey", valueToString(targetKey));
        setParam("tag", valueToString(tag));
        setParam("content", valueToString(content));
        setParam("title", valueToString(title));
        setParam("replyRoleId", valueToString(replyRoleId));
        setParam("replyNickname", valueToString(replyNickname));
        setParam("replyName", valueToString(replyName));
        setParam("replyCommentId", valueToString(replyCommentId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ComponentCommentAddResponse> getResponseClazz() {
        return ComponentCommentAddResponse.class;
    }
}
