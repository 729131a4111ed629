/*
 * Posts a new description for a club. The request carries the club id, the acting role and the
 * text, which getParams sends as "cid", "rid" and "desc". The answer is parsed as
 * ClubsUpdateDescResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ClubsUpdateDescResponse;

import java.util.Map;

/** Sets a club's description. Sent through an ApiCall. */
public class ClubsUpdateDescRequest extends ApiRequest {
    private Long cid;
    private Long rid;
    /**
     * Sent exactly as set, with no length or emptiness check. A null value reaches valueToString
     * unchanged.
     */
    private String desc;

    public ClubsUpdateDescRequest(String appKey) {
        super(appKey);
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/clubs/update/desc";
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
        setParam("desc", valueToString(desc));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClubsUpdateDescResponse> getResponseClazz() {
        return ClubsUpdateDescResponse.class;
    }
}
