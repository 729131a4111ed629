package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class LocationClub {

	@SerializedName("distance")
	private Double distance;

	public Double getDistance() {
		return distance;
	}
}
