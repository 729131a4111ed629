/*
 * Holds the followers list of the answer under its JSON key; the getter returns it directly, null
 * if the key is absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.RolesFollower;

import java.util.List;

public class FollowersListResponse extends BaseResponse {

    @SerializedName("followers")
    private List<RolesFollower> followers;

    public List<RolesFollower> getFollowers() {
        return followers;
    }
}
