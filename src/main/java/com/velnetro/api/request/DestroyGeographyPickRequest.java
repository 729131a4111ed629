/*
 * Describes a POST to the nearby users destroy endpoint that carries no fields of its own; the
 * answer is parsed as LbsNearbyUsersDestroyResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.LbsNearbyUsersDestroyResponse;

import java.util.Map;

public class DestroyGeographyPickRequest extends BaseRequest {
    public DestroyGeographyPickRequest(String appKey) {
        super(appKey);
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/lbs/nearby/users/destroy";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // No setParam calls run here, so the map returned is the inherited params as it already
        // stands, with nothing added by this class.
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<LbsNearbyUsersDestroyResponse> getResponseClazz() {
        return LbsNearbyUsersDestroyResponse.class;
    }
}
