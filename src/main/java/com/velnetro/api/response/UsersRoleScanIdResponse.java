/*
 * Extends RoleScanInfo, not BaseResponse, so Gson fills the inherited scan fields and the nested
 * role object from one JSON object.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.domain.RoleScanInfo;
import com.velnetro.api.domain.UserRole;

/** The envelope with the scanned role's fields (RoleScanInfo) at the top level. */
public class UsersRoleScanIdResponse extends RoleScanInfo {

    /** The role with its relation to the asking role (isFriend, isFollow, isFollower). */
    @SerializedName("role")
    private UserRole role;

    public UserRole getRole() {
        return role;
    }
}
