/*
 * Builds a POST to the send_code endpoint that carries one form parameter, loginName, and parses
 * the reply as RegisterV2SendCodeResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RegisterV2SendCodeResponse;

import java.util.Map;

public class RegisterV2SendCodeRequest extends BaseRequest {
	private String loginName;

	public RegisterV2SendCodeRequest(String appKey) {
		super(appKey);
	}

	@Override
    public String getRestUrl() {
		return "http://api.service.example/v1/registerV2/send_code";
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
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
		// A login name left unset is still sent, as an empty string, so the loginName key is
		// always present. Set it before getParams runs.
		if (loginName != null)
			this.setParam("loginName", valueToString(loginName));
		else
			this.setParam("loginName", "");

		return params;
	}

	@Override
    public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
    public Class<RegisterV2SendCodeResponse> getResponseClazz() {
		return RegisterV2SendCodeResponse.class;
	}
}
