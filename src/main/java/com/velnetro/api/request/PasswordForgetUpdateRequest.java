/*
 * Builds a POST that updates a forgotten password. The mobile number, password and verify code set
 * by the caller are written as form parameters when getParams runs, and the reply is parsed as
 * PasswordForgetUpdateResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.PasswordForgetUpdateResponse;

import java.util.Map;

public class PasswordForgetUpdateRequest extends BaseRequest {
	private String verifyCode;
	private String mobile;
	private String password;
	private Integer type;

	public PasswordForgetUpdateRequest(String appKey) {
		super(appKey);
	}

	@Override
    public String getRestUrl() {
		return "https://api.service.example/v1/password_forget/update";
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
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
		// Every key is written on each call, with an empty string in place of a null field, so the
		// parameter set always has the same four keys. The fields are read only here, so a setter
		// called after getParams affects only the next call.
		if (mobile != null)
			this.setParam("mobile", valueToString(mobile));
		else
			this.setParam("mobile", "");
		if (password != null)
			this.setParam("password", valueToString(password));
		else
			this.setParam("password", "");

		if (verifyCode != null)
			this.setParam("verifyCode", valueToString(verifyCode));
		else
			this.setParam("verifyCode", "");
		if (type != null)
			this.setParam("type", valueToString(type));
		else
			this.setParam("type", "");

		return params;
	}

	@Override
    public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
    public Class<PasswordForgetUpdateResponse> getResponseClazz() {
		return PasswordForgetUpdateResponse.class;
	}
}
