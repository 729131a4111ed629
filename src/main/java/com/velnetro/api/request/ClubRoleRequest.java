/*
 * Sends a club-role change for one member by POST to the chat host. Channel id, role and role id
 * are set separately, and getParams writes them under the keys "cid", "clubRole" and "rid". The
 * answer is parsed as ClubMembersUpdateResponse, and ClubRoleExecutor is the call that accepts
 * this request.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.ClubMembersUpdateResponse;

import java.util.Map;

public class ClubRoleRequest extends BaseRequest {
    private Long channelId;
    /**
     * Sent as "clubRole", next to roleId under "rid". The keys match ClubMemberListRequest, so one
     * role value fits both requests.
     */
    private Integer role;
    private Long roleId;

    public ClubRoleRequest(String appKey) {
        super(appKey);
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    @Override
    public String getRestUrl() {
        return "http://api.chat.example/v1/club/members/update";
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
        setParam("cid", valueToString(channelId));
        setParam("clubRole", valueToString(role));
        setParam("rid", valueToString(roleId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClubMembersUpdateResponse> getResponseClazz() {
        return ClubMembersUpdateResponse.class;
    }
}
