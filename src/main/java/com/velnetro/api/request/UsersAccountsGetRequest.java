/*
 * Describes a GET request with no fields of its own. getParams hands back the inherited params map
 * untouched, and UsersAccountsGetCall carries the request with its listeners.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.UsersAccountsGetResponse;

import java.util.Map;

public class UsersAccountsGetRequest extends ApiRequest{



	public UsersAccountsGetRequest(String appkey) {
		super(appkey);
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
		return pathParams;
	}

	@Override
	public Class<UsersAccountsGetResponse> getResponseClazz() {
		return UsersAccountsGetResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/users/accounts/get";
	}
}
