/*
 * Carries a page of nearby roles and a flag telling whether more follow.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.LocationRoles;

import java.util.List;

public class LbsNearbyUsersListResponse extends BaseResponse {

    /**
     * Read from the snake-case key has_next, unlike the hasNext key of the feeds list; boxed, so
     * null when absent.
     */
    @SerializedName("has_next")
    private Boolean hasNext;
    @SerializedName("locations")
    private List<LocationRoles> locations;

    public Boolean getHasNext() {
        return hasNext;
    }

    public List<LocationRoles> getLocations() {
        return locations;
    }
}
