package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class LocationRoles {

	@SerializedName("roles")
	private UserRole roles;

	public UserRole getRoles() {
		return roles;
	}
}
