/*
 * Describes a POST request that carries a single mobile form parameter. It is sent through
 * UsersBindmobileSendCall and parsed as UsersBindmobileSendResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.UsersBindmobileSendResponse;

import java.util.Map;

public class UsersBindmobileSendRequest extends ApiRequest{

	private String mobile;


	public UsersBindmobileSendRequest(String appkey) {
		super(appkey);
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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
		if (mobile!= null) {
			setParam("mobile", valueToString(mobile));
		}else{
            setParam("mobile", "");
        }
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<UsersBindmobileSendResponse> getResponseClazz() {
		return UsersBindmobileSendResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/users/bindmobile/send";
	}
}
