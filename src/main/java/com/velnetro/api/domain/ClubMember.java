/*
 * Pairs a member's role with a club_role value; both stay null when the reply leaves them out.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class ClubMember {

	@SerializedName("role")
	private UserRole role;
	@SerializedName("club_role")
	private Integer clubRole;

	public UserRole getRole() {
		return role;
	}

	public Integer getClubRole() {
		return clubRole;
	}
}
