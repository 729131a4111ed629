/*
 * Describes a POST to the roles validate-create endpoint that adds no form fields of its own; the
 * answer is parsed as RolesValidateCreateResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RolesValidateCreateResponse;

import java.util.Map;

public class RoleListRequest extends BaseRequest {
    public RoleListRequest(String appKey) {
        super(appKey);
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/roles/validate/create";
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
        // No fields are added here, so the body is whatever the inherited params map already holds
        // when this is read.
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<RolesValidateCreateResponse> getResponseClazz() {
        return RolesValidateCreateResponse.class;
    }
}
