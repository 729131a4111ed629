/*
 * Asks the chat host by POST for one slice of a club's member list, filtered by club role. A
 * channel id, a role, an offset and a page size are set through primitive setters. getParams
 * renames two of them on the wire, and the answer is parsed as ClubsMembersResponse through
 * ClubMemberListExecutor.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.ClubsMembersResponse;

import java.util.Map;

public class ClubMemberListRequest extends BaseRequest {
    private Long channelId;
    private Integer role;
    /**
     * A Long offset rather than an Integer page number, sent as "pageOffset". pageSize stays an
     * Integer.
     */
    private Long pageOffset;
    private Integer pageSize;

    public ClubMemberListRequest(String appKey) {
        super(appKey);
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setPageOffset(long pageOffset) {
        this.pageOffset = pageOffset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getRestUrl() {
        return "http://api.chat.example/v1/clubs/members";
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
        // channelId goes out as "cid" and role as "clubRole", the same key names that
        // ClubRoleRequest uses.
        setParam("cid", valueToString(channelId));
        setParam("clubRole", valueToString(role));
        setParam("pageOffset", valueToString(pageOffset));
        setParam("pageSize", valueToString(pageSize));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClubsMembersResponse> getResponseClazz() {
        return ClubsMembersResponse.class;
    }
}
