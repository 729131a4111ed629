/*
 * Pairs a club with its distance; the field named clubs holds a single Club, not a list.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class LocationClub {

	@SerializedName("distance")
	private Double distance;
	@SerializedName("clubs")
	private Club clubs;

	public Double getDistance() {
		return distance;
	}

	public Club getClubs() {
		return clubs;
	}
}
