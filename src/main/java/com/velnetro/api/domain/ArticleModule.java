/*
 * Article module model whose Integer fields stay null when the JSON omits them. The setters take
 * primitive ints, so they can never set a field back to null.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class ArticleModule {

	@SerializedName("moduleId")
	private Integer moduleId;
	@SerializedName("moduleName")
	private String moduleName;
	@SerializedName("moduleType")
	private Integer moduleType;

	public Integer getModuleId() {
		return moduleId;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public Integer getModuleType() {
		return moduleType;
	}

	public void setModuleType(int moduleType) {
		this.moduleType = moduleType;
	}
}
