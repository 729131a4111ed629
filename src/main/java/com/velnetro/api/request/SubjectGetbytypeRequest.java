/*
 * Builds a POST to the subject getbytype endpoint from an item id, a post type and a page number.
 * getParams sends these as iid, type and pageNo. Fields are read only when getParams runs, so the
 * setters must come first.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SubjectGetbytypeResponse;

import java.util.Map;

/**
 * 帖子列表
 *
 */
public class SubjectGetbytypeRequest extends BaseRequest{

	/*页码*/
	private Integer pageNo;
	/*发帖类型*/
	private Integer type;
	/*itemId*/
	private Long itemId;
	public void setType(Integer type) {
		this.type = type;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * The key goes straight to BaseRequest.
	 */
	public SubjectGetbytypeRequest(String key) {
		
		super(key);
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/subject/getbytype";
	}

	@Override
	public Class<SubjectGetbytypeResponse> getResponseClazz() {
		return SubjectGetbytypeResponse.class;
	}

	@Override
	public int getMethod() {
		return Request.Method.POST;
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Map<String, String> getParams() {
		
		// A null field still yields its key with an empty string. For example, a request with only
		// type set passes iid and pageNo as empty values.
		if(this.itemId != null) {
			this.setParam("iid", valueToString(this.itemId));
		} else {
			this.setParam("iid", "");
		}
		
		if(this.type != null) {
			this.setParam("type", valueToString(this.type));
		} else {
			this.setParam("type", "");
		}
		
		if(this.pageNo != null) {
			this.setParam("pageNo", valueToString(this.pageNo));
		} else {
			this.setParam("pageNo", "");
		}
		
		return params;
	}
	

}
