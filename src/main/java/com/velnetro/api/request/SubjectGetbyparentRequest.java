/*
 * Builds a POST to the subject getbyparent endpoint from an item id, a parent id and a page
 * number. getParams sends these as iid, parentId and pageNo. Values are read only inside
 * getParams, so the setters, the page number included, must be called before it.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SubjectGetbyparentResponse;

import java.util.Map;

/**
 * 根据父节点获得帖子信息 帖子详情
 *
 */
public class SubjectGetbyparentRequest extends BaseRequest{

	/*发帖父Id*/
	private Long parentId;
	/*消息发送的itemId*/
	private Long itemId;
	/*页码*/
	private Integer pageNo;
	/**
	 * The page number is an Integer and is not checked for range here. Zero or a negative value is
	 * passed on as given.
	 */
	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}


	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	/**
	 * The key is forwarded unchanged to BaseRequest.
	 */
	public SubjectGetbyparentRequest(String key) {
		
		super(key);
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/subject/getbyparent";
	}

	@Override
	public Class<SubjectGetbyparentResponse> getResponseClazz() {
		return SubjectGetbyparentResponse.class;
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
		
		// Every key is written, and a null field becomes an empty string. For example, leaving
		// pageNo unset passes pageNo with an empty value rather than a default page.
		if(this.itemId != null) {
			this.setParam("iid", valueToString(this.itemId));
		} else {
			this.setParam("iid", "");
		}
		
		if(this.parentId != null) {
			this.setParam("parentId", valueToString(this.parentId));
		} else {
			this.setParam("parentId", "");
		}
		
		if(this.pageNo != null) {
			this.setParam("pageNo", valueToString(this.pageNo));
		} else {
			this.setParam("pageNo", "");
		}
		
		return params;
	}
	

}
