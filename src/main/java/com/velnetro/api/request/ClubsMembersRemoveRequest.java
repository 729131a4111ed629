/*
 * Posts a member removal for one club. The request carries the club id, the acting role and the
 * role being removed, and getParams sends all three under their own field names. The answer is
 * parsed as ClubsMembersRemoveResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ClubsMembersRemoveResponse;

import java.util.Map;

/** The given role (owner or manager) removes a member from a club. Sent through an ApiCall. */
public class ClubsMembersRemoveRequest extends ApiRequest {
    private Long cid;
    private Long rid;
    /**
     * The member to remove, sent as "removeRid". rid is the role carrying out the removal, so the
     * two setters must not be swapped.
     */
    private Long removeRid;

    public ClubsMembersRemoveRequest(String appKey) {
        super(appKey);
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public void setRemoveRid(Long removeRid) {
        this.removeRid = removeRid;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/clubs/members/remove";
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
        setParam("removeRid", valueToString(removeRid));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClubsMembersRemoveResponse> getResponseClazz() {
        return ClubsMembersRemoveResponse.class;
    }
}
