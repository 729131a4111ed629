/*
 * Gson fills this with one SubjectContent read from the JSON object "content"; the field stays
 * null when that key is absent, so getContent can return null.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.SubjectContent;

public class SubjectGetcontentbyidResponse extends BaseResponse {

	@SerializedName("content")
	private SubjectContent content;

	/** 
	 * @return content
	 */
	public SubjectContent getContent() {
		return content;
	}

	public void setContent(SubjectContent content) {
		this.content = content;
	}

}
