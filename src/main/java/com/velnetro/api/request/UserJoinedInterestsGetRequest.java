/*
 * Describes a POST request built from a uid, a number and a queryTimestamp. Setters store these
 * values, and getParams converts them into form parameters. The caller wraps the request in
 * UserJoinedInterestsGetCall, and the response is parsed as UserJoinedInterestsGetResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.UserJoinedInterestsGetResponse;

import java.util.Map;

public class UserJoinedInterestsGetRequest extends ApiRequest{

	private Long uid;
	private Integer number;
	/**
	 * This value is passed through valueToString like the others; no unit or format conversion is
	 * applied here.
	 */
	private Long queryTimestamp;


	public UserJoinedInterestsGetRequest(String appkey) {
		super(appkey);
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}
	public void setNumber(Integer number) {
		this.number = number;
	}
	public void setQueryTimestamp(Long queryTimestamp) {
		this.queryTimestamp = queryTimestamp;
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
		if (uid!= null) {
			setParam("uid", valueToString(uid));
		}else{
            setParam("uid", "");
        }
		if (number!= null) {
			setParam("number", valueToString(number));
		}else{
            setParam("number", "");
        }
		if (queryTimestamp!= null) {
			setParam("queryTimestamp", valueToString(queryTimestamp));
		}else{
            setParam("queryTimestamp", "");
        }
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<UserJoinedInterestsGetResponse> getResponseClazz() {
		return UserJoinedInterestsGetResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/user/joined/interests/get";
	}
}
