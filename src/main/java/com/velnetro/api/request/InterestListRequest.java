/*
 * Holds no fields or setters, so its only inputs are the app key given to the constructor and
 * whatever BaseRequest puts in headers.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.InterestListResponse;

import java.util.Map;

/**
 * Lists the worlds (interests) a role can be created in; sends no form values.
 */
public class InterestListRequest extends BaseRequest {
    public InterestListRequest(String appKey) {
        super(appKey);
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/interests/list";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Returns the inherited params map as it stands and adds nothing, so anything placed in the
     * map elsewhere is sent as it is.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<InterestListResponse> getResponseClazz() {
        return InterestListResponse.class;
    }
}
