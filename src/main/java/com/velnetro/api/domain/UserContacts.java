/*
 * One address-book contact matched to a role. The address-book name and mobile sit beside the
 * role's rid, nickname and picture, and the two Boolean flags are null when the reply omits them.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class UserContacts {

	@SerializedName("rid")
	private Long rid;
	@SerializedName("isFriend")
	private Boolean isFriend;
	@SerializedName("isFollower")
	private Boolean isFollower;
	@SerializedName("contactsName")
	private String contactsName;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("imgPath")
	private String imgPath;

	public Long getRid() {
		return rid;
	}

	/**
	 * The only setter, so isFriend is the one value that can change after parsing; it accepts null
	 * as well as true and false.
	 */
	public void setIsFriend(Boolean isFriend) {
		this.isFriend = isFriend;
	}

	public Boolean getIsFriend() {
		return isFriend;
	}

	/** True when this role follows me, so adding needs no verification note. */
	public Boolean getIsFollower() {
		return isFollower;
	}

	/** The name in my address book. */
	public String getContactsName() {
		return contactsName;
	}

	public String getMobile() {
		return mobile;
	}

	/** The registered role's nickname. */
	public String getNickname() {
		return nickname;
	}

	public String getImgPath() {
		return imgPath;
	}
}
