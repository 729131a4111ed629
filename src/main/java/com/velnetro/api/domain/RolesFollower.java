/*
 * Holds a role with add_time and is_bilateral_follow as primitives, so missing keys read as 0 and
 * false. Only the flag has a setter, so it is the one value that can change after parsing.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class RolesFollower {

	@SerializedName("role")
	private UserRole role;
	@SerializedName("add_time")
	private long addTime;
	@SerializedName("is_bilateral_follow")
	private boolean isBilateralFollow;

	public UserRole getRole() {
		return role;
	}

	public long getAddTime() {
		return addTime;
	}

	public boolean getIsBilateralFollow() {
		return isBilateralFollow;
	}

	public void setIsBilateralFollow(boolean isBilateralFollow) {
		this.isBilateralFollow = isBilateralFollow;
	}
}
