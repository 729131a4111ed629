/*
 * Describes a POST request that carries rid and deviceInfo as form parameters. The caller sets
 * both, wraps the request in UsersUseRolesUpdateCall, and gets back a UsersUseRolesUpdateResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.UsersUseRolesUpdateResponse;

import java.util.Map;

public class UsersUseRolesUpdateRequest extends ApiRequest{

	private Long rid;
	/**
	 * deviceInfo is a single string sent through valueToString as given; no structure is imposed
	 * on it here.
	 */
	private String deviceInfo;


	public UsersUseRolesUpdateRequest(String appkey) {
		super(appkey);
	}

	public void setRid(Long rid) {
		this.rid = rid;
	}
	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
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
		if (deviceInfo!= null) {
			setParam("deviceInfo", valueToString(deviceInfo));
		}else{
            setParam("deviceInfo", "");
        }
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<UsersUseRolesUpdateResponse> getResponseClazz() {
		return UsersUseRolesUpdateResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/users/use_roles/update";
	}
}
