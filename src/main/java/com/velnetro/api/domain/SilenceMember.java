/*
 * Holds a club member's role and club_role together with three primitive time values that read as
 * 0 when absent. role, clubRole and remainTime can be read and reset after parsing, while rid has
 * a getter only.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class SilenceMember {

	@SerializedName("role")
	private UserRole role;
	@SerializedName("club_role")
	private Integer clubRole;
	@SerializedName("rid")
	private Long rid;
	@SerializedName("wait_time")
	private long waitTime;
	@SerializedName("open_time")
	private long openTime;
	@SerializedName("remain_time")
	private long remainTime;

	public UserRole getRole() {
		return role;
	}

	public void setRole(UserRole role) {
		this.role = role;
	}

	public Integer getClubRole() {
		return clubRole;
	}

	public void setClubRole(Integer clubRole) {
		this.clubRole = clubRole;
	}

	public Long getRid() {
		return rid;
	}

	public void setWaitTime(long waitTime) {
		this.waitTime = waitTime;
	}

	public void setOpenTime(long openTime) {
		this.openTime = openTime;
	}

	/**
	 * Returns remain_time as it was parsed or last set; it is not derived from wait_time or
	 * open_time here.
	 */
	public long getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(long remainTime) {
		this.remainTime = remainTime;
	}
}
