/*
 * Describes a GET request with no fields of its own. getParams returns the inherited params map
 * without adding any keys.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.TasksListResponse;

import java.util.Map;

public class TasksListRequest extends ApiRequest{



	public TasksListRequest(String appkey) {
		super(appkey);
	}
    @Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public int getMethod() {
		return Request.Method.GET;
	}

	@Override
	public Map<String, String> getParams() {
		return params;
	}

	@Override
	public Map<String, String> getPathParams() {
		return pathParams;
	}

	@Override
	public Class<TasksListResponse> getResponseClazz() {
		return TasksListResponse.class;
	}

	@Override
	public String getRestUrl() {
		 return "http://api.example/v1/tasks/list";
	}
}
