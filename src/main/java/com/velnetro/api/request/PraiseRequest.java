/*
 * Builds a POST that records a praise. The rid, iid and keyPoint fields, each settable under two
 * names, are written as form parameters by getParams, and the reply is parsed as PraiseResponse.
 * It mirrors PraiseCancelRequest apart from the URL and the response type.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.PraiseResponse;

import java.util.Map;

public class PraiseRequest extends BaseRequest {
	private Long rid;
	private Long iid;
	private String keyPoint;

	public PraiseRequest(String appKey) {
		super(appKey);
	}

	@Override
    public String getRestUrl() {
		return "http://api.service.example/api/praise";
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
		// Each call writes all three keys from the current fields, so a setter called later takes
		// effect on the next getParams. A null field becomes an empty string, leaving its key
		// present with no value.
		if (rid != null)
			this.setParam("rid", this.valueToString(rid));
		else
			this.setParam("rid", "");
		if (iid != null)
			this.setParam("iid", this.valueToString(iid));
		else
			this.setParam("iid", "");
		if (keyPoint != null)
			this.setParam("keyPoint", this.valueToString(keyPoint));
		else
			this.setParam("keyPoint", "");
		
		return params;
	}

	@Override
    public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
    public Class<PraiseResponse> getResponseClazz() {
		return PraiseResponse.class;
	}
}
