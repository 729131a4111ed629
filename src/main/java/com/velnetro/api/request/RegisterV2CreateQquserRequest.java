/*
 * Builds a POST to the create_qquser registration endpoint and parses the reply as
 * RegisterV2CreateQquserResponse. The setters store loginName, password, registImei and
 * deviceInfo, and getParams then writes all seven fields as form parameters. Its fields and
 * parameter keys match RegisterV2CreateUserRequest, and it differs only in URL and response class.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RegisterV2CreateQquserResponse;

import java.util.Map;

public class RegisterV2CreateQquserRequest extends BaseRequest {
	private String verifyCode;
	private String loginName;
	private String password;
	private String registImei;
	private String inviteCode;
	private String deviceInfo;
	private Integer type;

	public RegisterV2CreateQquserRequest(String appKey) {
		super(appKey);
	}

	@Override
    public String getRestUrl() {
		return "https://api.service.example/v1/registerV2/create_qquser";
	}

	/**
	 * loginName is sent under the key loginName, the same key that the login request in this
	 * package uses.
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRegistImei(String registImei) {
		this.registImei = registImei;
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
		// Each key is written on every call, with an empty string in place of null, so the
		// parameter set has all seven keys no matter which setters ran.
		if (verifyCode != null)
			this.setParam("verifyCode", valueToString(verifyCode));
		else
			this.setParam("verifyCode", "");
		if (loginName != null)
			this.setParam("loginName", valueToString(loginName));
		else
			this.setParam("loginName", "");
		if (password != null)
			this.setParam("password", valueToString(password));
		else
			this.setParam("password", "");
		if (registImei != null)
			this.setParam("registImei", valueToString(registImei));
		else
			this.setParam("registImei", "");
		if (inviteCode != null)
			this.setParam("inviteCode", valueToString(inviteCode));
		else
			this.setParam("inviteCode", "");
		if (deviceInfo != null)
			this.setParam("deviceInfo", valueToString(deviceInfo));
		else
			this.setParam("deviceInfo", "");
		// The Integer type is converted with valueToString like the String fields. A null type
		// still yields the key, with an empty value.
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
    public Class<RegisterV2CreateQquserResponse> getResponseClazz() {
		return RegisterV2CreateQquserResponse.class;
	}
}
