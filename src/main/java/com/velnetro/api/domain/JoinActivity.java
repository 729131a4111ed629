/*
 * Read-only activity entry with a group name, a price and a pay type. The price stays the String
 * the server sends, and the boxed id and payType are null when their keys are missing.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class JoinActivity {

	@SerializedName("id")
	private Long id;
	@SerializedName("name")
	private String name;
	@SerializedName("groupName")
	private String groupName;
	@SerializedName("price")
	private String price;
	@SerializedName("payType")
	private Integer payType;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getPrice() {
		return price;
	}

	public Integer getPayType() {
		return payType;
	}
}
