/*
 * Holds only an avatar id, which is null when the JSON has no id key.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Avatar {

	@SerializedName("id")
	private Long id;

	public Long getId() {
		return id;
	}
}
