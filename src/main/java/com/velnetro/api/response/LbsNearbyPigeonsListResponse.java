/*
 * Same locations key as the nearby clubs answer, but parsed into LocationPigeon entries; returned
 * as stored, null if absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.LocationPigeon;

import java.util.List;

public class LbsNearbyPigeonsListResponse extends BaseResponse {

    @SerializedName("locations")
    private List<LocationPigeon> locations;

    public List<LocationPigeon> getLocations() {
        return locations;
    }
}
