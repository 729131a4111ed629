/*
 * Describes a GET query for role groups. The role name set here is stored under the path parameter
 * roleName, which matches the {roleName} placeholder in the URL. The reply is parsed as
 * RoleGroupQueryResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RoleGroupQueryResponse;

import java.util.Map;

public class GroupListParams extends BaseRequest {
	private String roleName;

	public GroupListParams(String appKey) {
		super(appKey);
	}

	@Override
    public String getRestUrl() {
		return "http://api.service.example/v1/role/group/query?roleName={roleName}";
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/** The group query is by the role's nickname. */
	public void setNickname(String nickname) {
		this.roleName = nickname;
	}

	@Override
    public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
    public int getMethod() {
		return Request.Method.GET;
	}

	@Override
    public Map<String, String> getParams() {
		return params;
	}

	@Override
    public Map<String, String> getPathParams() {
		// A null role name is stored as an empty string, so the placeholder is still filled.
		// Because setRoleName and setNickname write the same field, whichever ran last before this
		// call decides the value.
		if (roleName != null)
			setPathParams("roleName", valueToString(roleName));
		else
			setPathParams("roleName", "");
		return pathParams;
	}

	@Override
    public Class<RoleGroupQueryResponse> getResponseClazz() {
		return RoleGroupQueryResponse.class;
	}
}
