/*
 * Describes a POST request whose only form parameter is rid. It is sent through
 * UsersRoleScanIdCall and parsed as UsersRoleScanIdResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.UsersRoleScanIdResponse;

import java.util.Map;

public class UsersRoleScanIdRequest extends ApiRequest{

	private Long rid;


	public UsersRoleScanIdRequest(String appkey) {
		super(appkey);
	}

	public void setRid(Long rid) {
		this.rid = rid;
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
		if (rid!= null) {
			setParam("rid", valueToString(rid));
		}else{
            setParam("rid", "");
        }
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<UsersRoleScanIdResponse> getResponseClazz() {
		return UsersRoleScanIdResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/users/role/scan/id";
	}
}
