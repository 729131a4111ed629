/*
 * Fetches a club's profile by POST with the club id and a role id, sent as "cid" and "rid". The
 * answer is parsed as ClubsProfileResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ClubsProfileResponse;

import java.util.Map;

/** A club's profile as the given role sees it. Sent through an ApiCall. */
public class ClubsProfileRequest extends ApiRequest {
    private Long cid;
    private Long rid;

    public ClubsProfileRequest(String appKey) {
        super(appKey);
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    /**
     * Takes a Long so that a null role can be passed in, whereas setCid needs a primitive and
     * always stores a value.
     */
    public void setRid(Long rid) {
        this.rid = rid;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/clubs/profile";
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
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClubsProfileResponse> getResponseClazz() {
        return ClubsProfileResponse.class;
    }
}
