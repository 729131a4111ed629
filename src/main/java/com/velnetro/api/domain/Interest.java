/*
 * One interest as the JSON lists it, with its scope list and menu items nested as InterestScope
 * and InterestMenuItem objects. Every field is read-only, and the boxed fields and lists stay null
 * when their keys are absent.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Interest {

	@SerializedName("interest_id")
	private Long interestId;
	@SerializedName("interest_name")
	private String interestName;
	@SerializedName("interest_desc")
	private String interestDesc;
	@SerializedName("recommend_pic")
	private String recommendPic;
	@SerializedName("style")
	private String style;
	@SerializedName("operate_type")
	private Integer operateType;
	@SerializedName("android_switch_type")
	private Integer androidSwitchType;
	@SerializedName("switch_android")
	private String switchAndroid;
	/**
	 * Null rather than an empty list when the reply has no scopes key, so check it before
	 * iterating.
	 */
	@SerializedName("scopes")
	private List<InterestScope> scopes;
	/**
	 * Follows the same null rule as scopes, for menu_info.
	 */
	@SerializedName("menu_info")
	private List<InterestMenuItem> menuInfo;

	public Long getInterestId() {
		return interestId;
	}

	public String getInterestName() {
		return interestName;
	}

	public String getInterestDesc() {
		return interestDesc;
	}

	public String getRecommendPic() {
		return recommendPic;
	}

	public String getStyle() {
		return style;
	}

	public Integer getOperateType() {
		return operateType;
	}

	public Integer getAndroidSwitchType() {
		return androidSwitchType;
	}

	public String getSwitchAndroid() {
		return switchAndroid;
	}

	public List<InterestScope> getScopes() {
		return scopes;
	}

	public List<InterestMenuItem> getMenuInfo() {
		return menuInfo;
	}
}
