/*
 * Builds a POST to the subject addimagetext endpoint from a subject id, a reply id, an image
 * string and a text string. getParams sends these as sid, rid, text and image. Fields are read
 * only when getParams runs, so every setter must be called before it.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SubjectAddimagetextResponse;

import java.util.Map;

/**
 * 回复图文
 *
 */
public class SubjectAddimagetextRequest extends BaseRequest {

	/*内容id*/
	private Long subjectId;
	/*回复版本号*/
	private Long replyId;
	/*回复图片信息*/
	private String image;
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

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * The key goes to BaseRequest; this class keeps no copy of it.
	 */
	public SubjectAddimagetextRequest(String key) {
		
		super(key);
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/subject/addimagetext";
	}

	@Override
	public Class<SubjectAddimagetextResponse> getResponseClazz() {
		return SubjectAddimagetextResponse.class;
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
		
		// Each key is written whether or not its field is null. For example, a reply that has text
		// but no image still passes image with an empty string.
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
		
		// The image is written after the text, although it is declared before it. The order of the
		// setParam calls is the only order this method fixes.
		if(this.image != null) {
			this.setParam("image", valueToString(this.image));
		} else {
			this.setParam("image", "");
		}
		
		
		return params;
	}
	

}
