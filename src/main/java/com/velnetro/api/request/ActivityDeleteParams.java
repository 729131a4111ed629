/*
 * Holder for the delete POST, sent through the call class ActivityDeleteRequest. It carries the
 * id, the interest and the rid, plus a token field. That token is a form value, separate from the
 * appKey that BaseCall puts in the Authorization header.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ActivityDeleteResponse;

import java.util.Map;

public class ActivityDeleteParams extends ApiRequest {
    private Long id;
    /**
     * Sent under the short key iid, not interestId.
     */
    private Long interestId;
    private Long rid;
    private String token;

    public ActivityDeleteParams(String appKey) {
        super(appKey);
    }

    /**
     * Takes a primitive long, so once this is called id is never null; before that, id is sent as
     * "".
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/activity/delete";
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
        setParam("id", valueToString(id));
        setParam("iid", valueToString(interestId));
        setParam("rid", valueToString(rid));
        setParam("token", valueToString(token));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ActivityDeleteResponse> getResponseClazz() {
        return ActivityDeleteResponse.class;
    }
}
