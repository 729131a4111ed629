/*
 * Parses the locations key into LocationClub entries; the getter hands back that list directly,
 * null when the key is missing.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.LocationClub;

import java.util.List;

public class LbsNearbyClubsListResponse extends BaseResponse {

    @SerializedName("locations")
    private List<LocationClub> locations;

    public List<LocationClub> getLocations() {
        return locations;
    }
}
