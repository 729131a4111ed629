/*
 * Builds a POST that creates an account through the create_wxuser registration endpoint and parses
 * the reply as RegisterV2CreateWxuserResponse. Callers fill the fields through the setters, where
 * setAccount and setClientType are other names for loginName and type. getParams then turns all
 * seven fields into form parameters. RegisterRequest takes an instance and hands it to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.RegisterV2CreateWxuserResponse;

import java.util.Map;

public class RegisterParams extends BaseRequest {
	private String verifyCode;
	private String loginName;
	private String password;
	private String registImei;
	private String inviteCode;
	private String deviceInfo;
	private Integer type;

	public RegisterParams(String appKey) {
		super(appKey);
	}

	@Override
    public String getRestUrl() {
		return "https://api.service.example/v1/registerV2/create_wxuser";
	}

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

	/** The WeChat openid is the login name. */
	public void setAccount(String account) {
		this.loginName = account;
	}

	/**
	 * The value is stored as type, which getParams sends under the key type.
	 */
	public void setClientType(Integer clientType) {
		this.type = clientType;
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
		// All seven keys are written on every call, with an empty string in place of any null
		// field, so the form carries the same key set whichever setters were used.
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
		// type is an Integer, so like the other fields it goes through valueToString before it is
		// set as a parameter.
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
    public Class<RegisterV2CreateWxuserResponse> getResponseClazz() {
		return RegisterV2CreateWxuserResponse.class;
	}
}
