/*
 * Builds a POST that cancels a praise, sending the rid, iid and keyPoint fields as form parameters
 * and parsing the reply as PraiseCancelResponse. Each field has two setters that write the same
 * slot, so whichever setter runs last decides the value.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.PraiseCancelResponse;

import java.util.Map;

public class PraiseCancelRequest extends BaseRequest {
	private Long rid;
	private Long iid;
	private String keyPoint;

	public PraiseCancelRequest(String appKey) {
		super(appKey);
	}

	@Override
    public String getRestUrl() {
		return "http://api.service.example/api/praise/cancel";
	}

	public void setRid(Long rid) {
		this.rid = rid;
	}

	public void setKeyPoint(String keyPoint) {
		this.keyPoint = keyPoint;
	}

	public void setIid(Long iid) {
		this.iid = iid;
	}

	/** Caller's names for rid, iid and keyPoint. */
	public void setUserId(Long userId) {
		this.rid = userId;
	}

	public void setInterestId(Long interestId) {
		this.iid = interestId;
	}

	public void setTarget(String target) {
		this.keyPoint = target;
	}
	
	@Override
    public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
    public int getMethod() {
		return Request.Method.POST;
	}

	@Override
    public Map<String, String> getParams() {
		// Each field is read at the moment this runs, so all setters must be called before
		// getParams. A null field is written as an empty string, which keeps all three keys
		// present.
		if (rid != null)
			this.setParam("rid", valueToString(rid));
		else
			this.setParam("rid", "");
		if (iid != null)
			this.setParam("iid", valueToString(iid));
		else
			this.setParam("iid", "");
		if (keyPoint != null)
			this.setParam("keyPoint", valueToString(keyPoint));
		else
			this.setParam("keyPoint", "");
		
		return params;
	}

	@Override
    public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
    public Class<PraiseCancelResponse> getResponseClazz() {
		return PraiseCancelResponse.class;
	}
}
