/*
 * Builds a POST to the subject addaudio endpoint that carries a subject id, a reply id, an audio
 * string and a duration. getParams sends these as sid, rid, audio and duration. Values are read
 * only inside getParams, so the setters must be called first.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SubjectAddaudioResponse;

import java.util.Map;

/**
 * 上传语音
 *
 */
public class SubjectAddaudioRequest extends BaseRequest {

	/*内容id*/
	private Long subjectId;
	/*回复版本号*/
	private Long replyId;
	/*语音内容*/
	private String audio;
	/*语音时长*/
	private Integer duration;

	/**
	 * Duration is an Integer, converted with valueToString in the same way as the Long ids.
	 */
	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setSubjectId(Long subjectId) {
		this.subjectId = subjectId;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	/**
	 * The key is handed unchanged to BaseRequest.
	 */
	public SubjectAddaudioRequest(String key) {
		
		super(key);
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/subject/addaudio";
	}

	@Override
	public Class<SubjectAddaudioResponse> getResponseClazz() {
		return SubjectAddaudioResponse.class;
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
		
		// A null value still produces its key with an empty string. For example, an unset duration
		// is passed as duration with an empty value, and the audio string is never left out.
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
		
		if(this.audio != null) {
			this.setParam("audio", valueToString(this.audio));
		} else {
			this.setParam("audio", "");
		}
		
		if(this.duration != null) {
			this.setParam("duration", valueToString(this.duration));
		} else {
			this.setParam("duration", "");
		}
		
		return params;
	}
	

}
