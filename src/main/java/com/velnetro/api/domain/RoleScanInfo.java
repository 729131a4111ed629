/*
 * Because it extends BaseResponse, the envelope keys and the role's own keys are read from the
 * same JSON object, so one Gson pass yields both success and the role fields. No field has a
 * setter.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

/** A role as its QR code's lookup (users/role/scan/id) answers it, at the top level of the reply. */
public class RoleScanInfo extends BaseResponse {

	@SerializedName("id")
	private Long id;
	@SerializedName("uid")
	private Long uid;
	@SerializedName("interest_id")
	private Long interestId;
	@SerializedName("interest_name")
	private String interestName;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("signature")
	private String signature;
	@SerializedName("img_path")
	private String imgPath;
	@SerializedName("label")
	private String label;
	@SerializedName("sex")
	private Integer sex;
	/**
	 * A primitive int, so a reply without friend_type reads as 0, while the boxed fields beside it
	 * read as null.
	 */
	@SerializedName("friend_type")
	private int friendType;
	@SerializedName("operate_type")
	private Integer operateType;

	public Long getId() {
		return id;
	}

	public Long getUid() {
		return uid;
	}

	public Long getInterestId() {
		return interestId;
	}

	public String getInterestName() {
		return interestName;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSignature() {
		return signature;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getLabel() {
		return label;
	}

	public Integer getSex() {
		return sex;
	}

	public int getFriendType() {
		return friendType;
	}

	public Integer getOperateType() {
		return operateType;
	}
}
