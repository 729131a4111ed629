/*
 * Describes a POST request with no fields of its own. getParams returns the inherited params map
 * without adding keys, and UsersCreateClubVerifyCall sends the request with its listeners.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.UsersCreateClubVerifyResponse;

import java.util.Map;

public class UsersCreateClubVerifyRequest extends ApiRequest{



	public UsersCreateClubVerifyRequest(String appkey) {
		super(appkey);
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
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<UsersCreateClubVerifyResponse> getResponseClazz() {
		return UsersCreateClubVerifyResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/users/create/club/verify";
	}
}
