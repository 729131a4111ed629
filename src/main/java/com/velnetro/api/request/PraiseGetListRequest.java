/*
 * Builds a POST that fetches a page of praises for the given rid, iid and keyPoint, with pageNum
 * choosing the page. The four values are written as form parameters when getParams runs, and the
 * reply is parsed as PraiseGetListResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.PraiseGetListResponse;

import java.util.Map;

public class PraiseGetListRequest extends BaseRequest {

	// 第几页
	private Integer pageNum;
	private Long rid;
	private Long iid;
	private String keyPoint;

    public PraiseGetListRequest(String appKey) {
        super(appKey);
    }

    public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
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

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
		// Fields are read here, not in the setters, so set them before calling getParams. A null
		// field is sent as an empty string, so its key is still present.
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
		// An unset pageNum is sent as an empty string rather than as a default page number.
		if (pageNum != null)
			this.setParam("pageNum", valueToString(pageNum));
		else
			this.setParam("pageNum", "");
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<PraiseGetListResponse> getResponseClazz() {
        return PraiseGetListResponse.class;
    }
	
	@Override
    public String getRestUrl() {
		return "http://api.service.example/api/praise/getList";
	}

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }
}
