/*
 * Parses the locations key into LocationRoles, the same element type as the nearby users list, but
 * without a paging flag.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.LocationRoles;

import java.util.List;

public class LbsRadarUsersListResponse extends BaseResponse {

    @SerializedName("locations")
    private List<LocationRoles> locations;

    public List<LocationRoles> getLocations() {
        return locations;
    }
}
