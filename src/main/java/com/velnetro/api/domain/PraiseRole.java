/*
 * Read-only apart from id, which has a setter. praiseTime is the raw Long the reply carries, with
 * no unit conversion done here.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class PraiseRole {

	@SerializedName("id")
	private Long id;
	@SerializedName("imgPath")
	private String imgPath;
	@SerializedName("name")
	private String name;
	@SerializedName("praiseTime")
	private Long praiseTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getName() {
		return name;
	}

	public Long getPraiseTime() {
		return praiseTime;
	}
}
