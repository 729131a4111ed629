/*
 * Describes a POST request built from loginName, type, passWord and verifyCode. Setters store each
 * value, and getParams converts all four into form parameters. The caller wraps the request in
 * UsersMobileBindCall, and the reply is parsed as UsersMobileBindResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.UsersMobileBindResponse;

import java.util.Map;

public class UsersMobileBindRequest extends ApiRequest{

	private String loginName;
	/**
	 * This Integer is sent through valueToString; its allowed values are not checked here.
	 */
	private Integer type;
	private String passWord;
	private String verifyCode;


	public UsersMobileBindRequest(String appkey) {
		super(appkey);
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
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
		if (loginName!= null) {
			setParam("loginName", valueToString(loginName));
		}else{
            setParam("loginName", "");
        }
		if (type!= null) {
			setParam("type", valueToString(type));
		}else{
            setParam("type", "");
        }
		if (passWord!= null) {
			setParam("passWord", valueToString(passWord));
		}else{
            setParam("passWord", "");
        }
		if (verifyCode!= null) {
			setParam("verifyCode", valueToString(verifyCode));
		}else{
            setParam("verifyCode", "");
        }
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<UsersMobileBindResponse> getResponseClazz() {
		return UsersMobileBindResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/users/mobile/bind";
	}
}
