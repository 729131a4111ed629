package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.UserRole;

public class UsersRoleScanIdResponse extends BaseResponse {

    /** The role with its relation to the asking role (isFriend, isFollow, isFollower). */
    @SerializedName("role")
    private UserRole role;

    public UserRole getRole() {
        return role;
    }
}
