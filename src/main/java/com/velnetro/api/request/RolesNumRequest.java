/*
 * Describes a POST with no fields of its own, parsed as RolesNumResponse; headers, params and path
 * params all come straight from the base class.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RolesNumResponse;

import java.util.Map;

/** How many more roles the signed-in user may create. */
public class RolesNumRequest extends BaseRequest {

    public RolesNumRequest(String appKey) {
        super(appKey);
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/roles/num";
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
        // Returns the inherited map untouched, so any form value must be put there by the base
        // class or a caller before this is read.
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<RolesNumResponse> getResponseClazz() {
        return RolesNumResponse.class;
    }
}
