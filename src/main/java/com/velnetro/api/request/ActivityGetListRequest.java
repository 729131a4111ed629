/*
 * Describes a POST request for a list of activities. Setters store optional filter and paging
 * values, and getParams turns each one into a form parameter, sending an empty string for any
 * value left unset. The caller builds the request with an app key, sets fields, then wraps it in
 * ActivityGetListCall. getResponseClazz tells the base class which response type to parse into.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ActivityGetListResponse;

import java.util.Map;

public class ActivityGetListRequest extends ApiRequest{

	/**
	 * All fields are boxed, so null means not set; getParams relies on that to pick the
	 * empty-string branch.
	 */
	private Long iid;
	private Integer pageSize;
	private Integer pageNum;
	private Integer activityType;
	private Integer tag;
	private String multiTag;
	private Long moduleId;


	public ActivityGetListRequest(String appkey) {
		super(appkey);
	}

	public void setIid(Long iid) {
		this.iid = iid;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}
	public void setActivityType(Integer activityType) {
		this.activityType = activityType;
	}
	public void setTag(Integer tag) {
		this.tag = tag;
	}
	public void setMultiTag(String multiTag) {
		this.multiTag = multiTag;
	}
	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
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
		if (iid!= null) {
			setParam("iid", valueToString(iid));
		}else{
            setParam("iid", "");
        }
		if (pageSize!= null) {
			setParam("pageSize", valueToString(pageSize));
		}else{
            setParam("pageSize", "");
        }
		if (pageNum!= null) {
			setParam("pageNum", valueToString(pageNum));
		}else{
            setParam("pageNum", "");
        }
		if (activityType!= null) {
			setParam("activityType", valueToString(activityType));
		}else{
            setParam("activityType", "");
        }
		if (tag!= null) {
			setParam("tag", valueToString(tag));
		}else{
            setParam("tag", "");
        }
		if (multiTag!= null) {
			setParam("multiTag", valueToString(multiTag));
		}else{
            setParam("multiTag", "");
        }
		if (moduleId!= null) {
			setParam("moduleId", valueToString(moduleId));
		}else{
            setParam("moduleId", "");
        }
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<ActivityGetListResponse> getResponseClazz() {
		return ActivityGetListResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/activity/getList";
	}
}
