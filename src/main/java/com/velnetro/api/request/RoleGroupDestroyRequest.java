/*
 * Builds a POST to the role group destroy endpoint with a single form parameter, cid, and parses
 * the reply as RoleGroupDestroyResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RoleGroupDestroyResponse;

import java.util.Map;

public class RoleGroupDestroyRequest extends BaseRequest {
	private String cid;

	public RoleGroupDestroyRequest(String appKey) {
		super(appKey);
	}

	@Override
    public String getRestUrl() {
		return "http://api.service.example/v1/role/group/destroy";
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	@Override
    public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
    public int getMethod() {
		return Request.Method.POST;
	}

	@Override
    public Map<String, String> getParams() {
		// cid is read here rather than in setCid, so call setCid before getParams. A null cid is
		// sent as an empty string, which keeps the key present.
		if (cid != null)
			this.setParam("cid", valueToString(cid));
		else
			this.setParam("cid", "");

		return params;
	}

	@Override
    public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
    public Class<RoleGroupDestroyResponse> getResponseClazz() {
		return RoleGroupDestroyResponse.class;
	}
}
