/*
 * Builds a POST to the subject add endpoint from seven optional values: type, item id, reply id,
 * parent id, title, content and images. The setters only store values. Later, getParams converts
 * each one with valueToString and hands it to setParam under iid, rid, parentId, type, title,
 * content or images. Fields are read at that point, so all setters must be called before
 * getParams.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.SubjectAddResponse;

import java.util.Map;

/**
 * 添加帖子话题
 *
 */
public class SubjectAddRequest extends BaseRequest {

	/*发帖类型*/
	private Integer type;
	/*消息发送的itemId */
	private Long itemId;
	/*消息发送的帖子版本*/
	private Long replyId;
	/*父帖子ID*/
	private Long parentId; 
	/*帖子标题*/
	private String title;
	/*帖子内容*/
	private String content;
	/**
	 * Kept as a single string and passed under the images key like the other text fields.
	 */
	private String images;
	
	public void setType(Integer type) {
		this.type = type;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}
	public void setImages(String images) {
		this.images = images;
	}
	/**
	 * The key is passed on to BaseRequest. No constructor here fills any field, so each value must
	 * come through its setter.
	 */
	public SubjectAddRequest(String key) {
		
		super(key);
	}
	
	@Override
	public String getRestUrl() {
		return "http://api.chat.example/v1/subject/add";
	}

	@Override
	public Class<SubjectAddResponse> getResponseClazz() {
		return SubjectAddResponse.class;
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
		
		// Every one of the seven keys is written, whether its field is null or not. For example, a
		// post with only a title set still passes iid, rid, parentId, type, content and images as
		// empty strings.
		if(this.itemId != null) {
			this.setParam("iid", valueToString(this.itemId));
		} else {
			this.setParam("iid", "");
		}
		
		if(this.replyId != null) {
			this.setParam("rid", valueToString(this.replyId));
		} else {
			this.setParam("rid", "");
		}
		
		if(this.parentId != null) {
			this.setParam("parentId", valueToString(this.parentId));
		} else {
			this.setParam("parentId", "");
		}
		
		if(this.type != null) {
			this.setParam("type", valueToString(this.type));
		} else {
			this.setParam("type", "");
		}
		
		// The String fields also go through valueToString, on the same path as the numeric ones.
		if(this.title != null) {
			this.setParam("title", valueToString(this.title));
		} else {
			this.setParam("title", "");
		}
		
		if(this.content != null) {
			this.setParam("content", valueToString(this.content));
		} else {
			this.setParam("content", "");
		}
		if(this.images != null) {
			this.setParam("images", valueToString(this.images));
		} else {
			this.setParam("images", "");
		}
		return params;
	}
	

}
