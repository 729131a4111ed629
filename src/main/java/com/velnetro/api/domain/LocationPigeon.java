/*
 * Pairs one role with a distance and a text content. The field named roles holds a single
 * UserRole, and distance is null when the reply omits it.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class LocationPigeon {

	@SerializedName("roles")
	private UserRole roles;
	@SerializedName("distance")
	private Double distance;
	@SerializedName("content")
	private String content;

	public UserRole getRoles() {
		return roles;
	}

	public Double getDistance() {
		return distance;
	}

	public String getContent() {
		return content;
	}
}
