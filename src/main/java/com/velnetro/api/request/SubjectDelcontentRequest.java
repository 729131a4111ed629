/*
 * Builds a POST to the subject delcontent endpoint from two ids, which getParams sends as rid and
 * cid. The fields are read only at that call, so both setters must run first.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SubjectDelcontentResponse;

import java.util.Map;

/**
 * 删除回复 
 *
 */
public class SubjectDelcontentRequest extends BaseRequest {

	/*回复Id*/
	private Long contentId;
	/*发帖Id*/
	private Long replyId;

	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	public void setContentId(Long contentId) {
		this.contentId = contentId;
	}

	/**
	 * The key is only passed up to BaseRequest.
	 */
	public SubjectDelcontentRequest(String key) {
		
		super(key);
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/subject/delcontent";
	}

	@Override
	public Class<SubjectDelcontentResponse> getResponseClazz() {
		return SubjectDelcontentResponse.class;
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
		
		// replyId maps to rid and contentId to cid. Either one, when null, is still written with
		// an empty string, so both keys always reach setParam.
		if(this.replyId != null) {
			this.setParam("rid", valueToString(this.replyId));
		} else {
			this.setParam("rid", "");
		}
		
		if(this.contentId != null) {
			this.setParam("cid", valueToString(this.contentId));
		} else {
			this.setParam("cid", "");
		}
		
		return params;
	}
	

}
