/*
 * Describes a POST request whose only form parameter is iid. It is sent through
 * SubjectGettypesCall, with SubjectGettypesResponse as the expected response class.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.SubjectGettypesResponse;

import java.util.Map;

public class SubjectGettypesRequest extends ApiRequest{

	private Long iid;


	public SubjectGettypesRequest(String appkey) {
		super(appkey);
	}

	public void setIid(Long iid) {
		this.iid = iid;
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
		if (iid!= null) {
			setParam("iid", valueToString(iid));
		}else{
            setParam("iid", "");
        }
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<SubjectGettypesResponse> getResponseClazz() {
		return SubjectGettypesResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/subject/gettypes";
	}
}
