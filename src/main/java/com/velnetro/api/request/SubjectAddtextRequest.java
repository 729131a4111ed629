/*
 * Builds a POST to the subject addtext endpoint from a subject id, a reply id and a text string.
 * getParams sends these as sid, rid and text. The parameters are the same as in
 * SubjectAddimagetextRequest without the image, and fields are read only when getParams runs, so
 * setters come first.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SubjectAddtextResponse;

import java.util.Map;

/**
 * 回复文字
 *
 */
public class SubjectAddtextRequest extends BaseRequest {

	/*内容id*/
	private Long subjectId;
	/*回复版本号*/
	private Long replyId;
	/*回复文字信息*/
	private String text;
	
	public void setSubjectId(Long subjectId) {
		this.subjectId = subjectId;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	/**
	 * The key is forwarded to BaseRequest unchanged.
	 */
	public SubjectAddtextRequest(String key) {
		
		super(key);
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/subject/addtext";
	}

	@Override
	public Class<SubjectAddtextResponse> getResponseClazz() {
		return SubjectAddtextResponse.class;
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
		
		// A null field becomes an empty string under its key. For example, setting only text still
		// passes sid and rid as empty values.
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
		
		if(this.text != null) {
			this.setParam("text", valueToString(this.text));
		} else {
			this.setParam("text", "");
		}
		
		
		return params;
	}
	

}
