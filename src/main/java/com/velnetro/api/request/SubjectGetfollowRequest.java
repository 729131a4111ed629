/*
 * Builds a POST to the subject getfollow endpoint from a reply id and a page number, which
 * getParams sends as rid and pageNo. Fields are read only when getParams runs, so the setters come
 * first.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SubjectGetfollowResponse;

import java.util.Map;

/**
 * 收到的关注通知
 *
 */
public class SubjectGetfollowRequest extends BaseRequest{

	/*回复版本号*/
	private Long replyId;
	/*页码*/
	private Integer pageNo;
	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	/**
	 * The key is only passed up to BaseRequest.
	 */
	public SubjectGetfollowRequest(String key) {
		
		super(key);
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/subject/getfollow";
	}

	@Override
	public Class<SubjectGetfollowResponse> getResponseClazz() {
		return SubjectGetfollowResponse.class;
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
		
		// A null replyId or pageNo is still written, with an empty string, so both keys always
		// reach setParam.
		if(this.replyId != null) {
			this.setParam("rid", valueToString(this.replyId));
		} else {
			this.setParam("rid", "");
		}
		
		if(this.pageNo != null) {
			this.setParam("pageNo", valueToString(this.pageNo));
		} else {
			this.setParam("pageNo", "");
		}
		
		return params;
	}
	

}
