/*
 * Builds a POST to the registerV2 login endpoint from a login name, a password and device info.
 * getParams writes these as form parameters, and the reply is parsed as RegisterV2LoginResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RegisterV2LoginResponse;

import java.util.Map;

public class RegisterV2LoginRequest extends BaseRequest {
	/**
	 * Sent under the key passWord with a capital W, unlike the password key used by the
	 * registration requests.
	 */
	private String passWord;
	private String loginName;
	private String deviceInfo;

	public RegisterV2LoginRequest(String appKey) {
		super(appKey);
	}

	@Override
    public String getRestUrl() {
		return "https://api.service.example/v1/registerV2/login";
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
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
		// All three keys are written on every call, with a null field becoming an empty string, so
		// the fields must be set before getParams runs.
		if (passWord != null)
			this.setParam("passWord", valueToString(passWord));
		else
			this.setParam("passWord", "");
		if (loginName != null)
			this.setParam("loginName", valueToString(loginName));
		else
			this.setParam("loginName", "");
		if (deviceInfo != null)
			this.setParam("deviceInfo", valueToString(deviceInfo));
		else
			this.setParam("deviceInfo", "");

		return params;
	}

	@Override
    public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
    public Class<RegisterV2LoginResponse> getResponseClazz() {
		return RegisterV2LoginResponse.class;
	}
}
