/*
 * Builds a POST to the subject getcontents endpoint from a subject id, a reply id and a page
 * number. getParams sends these as sid, rid and pageNo. Values are read only inside getParams, so
 * the setters must be called before it.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SubjectGetcontentsResponse;

import java.util.Map;

/**
 * 获取回复 
 *
 */
public class SubjectGetcontentsRequest extends BaseRequest{

	/*内容id*/
	private Long subjectId;
	/*回复版本号*/
	private Long replyId;
	/*请求页码*/
	private Integer pageNo;
	/**
	 * The page number is an Integer with no range check here, so any value set is passed on as
	 * given.
	 */
	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public void setSubjectId(Long subjectId) {
		this.subjectId = subjectId;
	}

	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	/**
	 * The key is forwarded unchanged to BaseRequest.
	 */
	public SubjectGetcontentsRequest(String key) {
		
		super(key);
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/subject/getcontents";
	}

	@Override
	public Class<SubjectGetcontentsResponse> getResponseClazz() {
		return SubjectGetcontentsResponse.class;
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
		
		// All three keys are always written, and a null field becomes an empty string. For
		// example, a first request with no reply id passes rid as an empty value.
		if(this.subjectId != null) {
			this.setParam("sid", valueToString(this.subjectId));
		} else {
			this.setParam("sid", "");
		}
		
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
