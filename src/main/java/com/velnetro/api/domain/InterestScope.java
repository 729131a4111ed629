/*
 * Pairs a scope string with its level; the level is boxed, so it is null when scope_level is
 * absent.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class InterestScope {

	@SerializedName("scope")
	private String scope;
	@SerializedName("scope_level")
	private Integer scopeLevel;

	public String getScope() {
		return scope;
	}

	public Integer getScopeLevel() {
		return scopeLevel;
	}
}
