package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class UserContacts {

	@SerializedName("rid")
	private Long rid;
	@SerializedName("isFriend")
	private Boolean isFriend;

	public Long getRid() {
		return rid;
	}

	public void setIsFriend(Boolean isFriend) {
		this.isFriend = isFriend;
	}
}
