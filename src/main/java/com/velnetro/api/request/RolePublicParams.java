/*
 * Builds the POST that sets whether one role is public, sending the role id and the flag as form
 * fields and parsing the answer as RolePublicResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RolePublicResponse;

import java.util.Map;

public class RolePublicParams extends BaseRequest {
    private Long roleId;
    /**
     * A Boolean rather than boolean, so null means the flag was never set and stays distinct from
     * false.
     */
    private Boolean rolePublic;

    public RolePublicParams(String appKey) {
        super(appKey);
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setRolePublic(Boolean rolePublic) {
        this.rolePublic = rolePublic;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/roles/public";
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
        // The role id goes out under the short key rid, the same key the praise list and role
        // create requests use.
        setParam("rid", valueToString(roleId));
        setParam("rolePublic", valueToString(rolePublic));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<RolePublicResponse> getResponseClazz() {
        return RolePublicResponse.class;
    }
}
