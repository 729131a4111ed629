package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Subject {

	@SerializedName("id")
	private Long id;
	@SerializedName("title")
	private String title;
	@SerializedName("images")
	private String images;
	@SerializedName("type")
	private Integer type;
	@SerializedName("joins")
	private Integer joins;

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImages() {
		return images;
	}

	public Integer getType() {
		return type;
	}

	public Integer getJoins() {
		return joins;
	}
}
