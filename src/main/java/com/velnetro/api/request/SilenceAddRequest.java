/*
 * Describes a POST to the silence add endpoint. Callers set a contact id, a version and a wait
 * time, and getParams turns them into values under cid, modifyRid and waitTime. The setters only
 * store fields, which are read when getParams runs, so every setter must be called before
 * getParams.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SilenceAddResponse;

import java.util.Map;

public class SilenceAddRequest extends BaseRequest  {

	/**静默版本号*/
	private Long modifyRid;
	/**联系人id*/
	private Long contentId;
	/**等待时长*/
	private Long waitTime;
	

	/**
	 * The key is only forwarded to BaseRequest, and nothing in this class reads it.
	 */
	public SilenceAddRequest(String key) {
		
		super(key);
	}

	public void setContentId(Long contentId) {
		this.contentId = contentId;
	}
	
	public void setModifyRid(Long modifyRid) {
		this.modifyRid = modifyRid;
	}
	
	public void setWaitTime(Long waitTime) {
		this.waitTime = waitTime;
	}

	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/silence/add";
	}

	@Override
	public Class<SilenceAddResponse> getResponseClazz() {
		return SilenceAddResponse.class;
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
		
		// A null field still yields its key with an empty string. For example, a request whose
		// wait time was never set still passes waitTime to setParam, with an empty value rather
		// than leaving it out.
		if(this.contentId != null) {
			this.setParam("cid", valueToString(this.contentId));
		} else {
			this.setParam("cid", "");
		}
		
		if(this.modifyRid != null) {
			this.setParam("modifyRid", valueToString(this.modifyRid));
		} else {
			this.setParam("modifyRid", "");
		}
		if(this.waitTime != null) {
			this.setParam("waitTime", valueToString(this.waitTime));
		} else {
			this.setParam("waitTime", "");
		}
		
		return params;
	}
	
	

}
