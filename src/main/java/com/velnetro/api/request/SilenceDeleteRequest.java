/*
 * Builds a POST to the silence delete endpoint from a contact id and a version, which getParams
 * passes on as cid and modifyRid. The fields are read only when getParams runs, so both setters
 * must be called beforehand.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SilenceDeleteResponse;

import java.util.Map;

public class SilenceDeleteRequest extends BaseRequest{

	/**静默版本号*/
	private Long modifyRid;
	/**联系人id*/
	private Long contentId;
	
	/**
	 * The key goes straight to BaseRequest.
	 */
	public SilenceDeleteRequest(String key) {
		
		super(key);
	}

	public void setContentId(Long contentId) {
		this.contentId = contentId;
	}
	
	public void setModifyRid(Long modifyRid) {
		this.modifyRid = modifyRid;
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/silence/delete";
	}

	@Override
	public Class<SilenceDeleteResponse> getResponseClazz() {
		return SilenceDeleteResponse.class;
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
		
		// Each key is always set. A null id becomes an empty string, so a request with no
		// contentId still passes cid with an empty value.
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
		
		return params;
	}
	
}
