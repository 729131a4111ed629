/*
 * Builds a POST to the subject getcontentbyid endpoint that carries a single id, sent by getParams
 * as cid. The id is read only at that call, so setContentId must come first.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SubjectGetcontentbyidResponse;

import java.util.Map;

/**
 * 通过id获取某一条回复
 *
 */
public class SubjectGetcontentbyidRequest extends BaseRequest{

	/**
	 * This is the only value this request carries, and it is sent under the key cid.
	 */
	private Long contentId;

	public void setContentId(Long contentId) {
		this.contentId = contentId;
	}

	public SubjectGetcontentbyidRequest(String key) {
		
		super(key);
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/subject/getcontentbyid";
	}

	@Override
	public Class<SubjectGetcontentbyidResponse> getResponseClazz() {
		return SubjectGetcontentbyidResponse.class;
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
		
		// If contentId is null, cid is still written, with an empty string.
		if(this.contentId != null) {
			this.setParam("cid", valueToString(this.contentId));
		} else {
			this.setParam("cid", "");
		}
		
		return params;
	}
	

}
