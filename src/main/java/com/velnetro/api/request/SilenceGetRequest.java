/*
 * Posts a contact id and a version to the silence get endpoint, and getParams passes them on as
 * cid and modifyRid. The parameters and null handling are the same as in SilenceDeleteRequest;
 * only the path and the response class differ.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SilenceGetResponse;

import java.util.Map;

/**
 * 是否对某人静默
 *
 */
public class SilenceGetRequest extends BaseRequest{

	/**静默版本号*/
	private Long modifyRid;
	/**联系人id*/
	private Long contentId;
	
	
	public SilenceGetRequest(String key) {
		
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
		return "http://api.chat.example/v1/silence/get";
	}

	@Override
	public Class<SilenceGetResponse> getResponseClazz() {
		return SilenceGetResponse.class;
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
		
		// A missing contentId or modifyRid is written as an empty string instead of being skipped,
		// so both keys always reach setParam, whatever was set.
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
