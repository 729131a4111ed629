/*
 * Describes a POST request whose only form parameter is imei. It is sent through
 * UsersContactsListCall and parsed as UsersContactsListResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.UsersContactsListResponse;

import java.util.Map;

public class UsersContactsListRequest extends ApiRequest{

	private String imei;


	public UsersContactsListRequest(String appkey) {
		super(appkey);
	}

	public void setImei(String imei) {
		this.imei = imei;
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
		if (imei!= null) {
			setParam("imei", valueToString(imei));
		}else{
            setParam("imei", "");
        }
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<UsersContactsListResponse> getResponseClazz() {
		return UsersContactsListResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/users/contacts/list";
	}
}
