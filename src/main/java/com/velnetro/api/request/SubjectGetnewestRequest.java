/*
 * Describes a POST request for a page of subjects selected by iid and pageNo. getParams converts
 * both into form parameters, and the caller wraps the request in SubjectGetnewestCall to send it.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.SubjectGetnewestResponse;

import java.util.Map;

public class SubjectGetnewestRequest extends ApiRequest{

	private Long iid;
	private Integer pageNo;


	public SubjectGetnewestRequest(String appkey) {
		super(appkey);
	}

	public void setIid(Long iid) {
		this.iid = iid;
	}
	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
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
		if (pageNo!= null) {
			setParam("pageNo", valueToString(pageNo));
		}else{
            setParam("pageNo", "");
        }
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<SubjectGetnewestResponse> getResponseClazz() {
		return SubjectGetnewestResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/subject/getnewest";
	}
}
