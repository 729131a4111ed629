/*
 * Describes a POST search request built from iid, a keyword and a page number. getParams turns the
 * three fields into form parameters, and SubjectSearchCall carries the request together with its
 * listeners.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.SubjectSearchResponse;

import java.util.Map;

public class SubjectSearchRequest extends ApiRequest{

	private Long iid;
	/**
	 * The keyword is sent through valueToString as given; it is not trimmed or checked for length
	 * here.
	 */
	private String keyword;
	private Integer pageNo;


	public SubjectSearchRequest(String appkey) {
		super(appkey);
	}

	public void setIid(Long iid) {
		this.iid = iid;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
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
		if (keyword!= null) {
			setParam("keyword", valueToString(keyword));
		}else{
            setParam("keyword", "");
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
	public Class<SubjectSearchResponse> getResponseClazz() {
		return SubjectSearchResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/subject/search";
	}
}
