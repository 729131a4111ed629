/*
 * Pairs one UserRole with its distance from the reply; both are null when their keys are absent.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class LocationRoles {

	@SerializedName("roles")
	private UserRole roles;
	@SerializedName("distance")
	private Double distance;

	public UserRole getRoles() {
		return roles;
	}

	/** Metres from the asking role. */
	public Double getDistance() {
		return distance;
	}
}
