/*
 * Holds a menu entry's type; a missing key reads as 0.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class InterestMenuItem {

	@SerializedName("type")
	private int type;

	public int getType() {
		return type;
	}
}
