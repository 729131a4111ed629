/*
 * Builds the POST form that invites members into a club: cid names the club, rid names one role,
 * and rids holds a string of roles. A caller that fills only rids still sends the cid and rid
 * keys. The class extends ApiRequest, unlike InviteRequest, which extends BaseRequest.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ClubMemberInviteResponse;

import java.util.Map;

public class InviteMembersRequest extends ApiRequest {
    private Long cid;
    private Long rid;
    /**
     * Sent as given; the code does not split or check it, so its format is whatever the caller
     * builds.
     */
    private String rids;

    public InviteMembersRequest(String appKey) {
        super(appKey);
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public void setRids(String rids) {
        this.rids = rids;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/club/member/invite";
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
        setParam("cid", valueToString(cid));
        setParam("rid", valueToString(rid));
        setParam("rids", valueToString(rids));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClubMemberInviteResponse> getResponseClazz() {
        return ClubMemberInviteResponse.class;
    }
}
