/*
 * Gson fills two independent lists, roles from roles_list and avatars from avatars; nothing here
 * ties their lengths or order together, and either is null when its key is missing.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Avatar;
import com.velnetro.api.domain.UserRole;

import java.util.List;

public class RolesV2CreateResponse extends BaseResponse {

    @SerializedName("roles_list")
    private List<UserRole> rolesList;
    @SerializedName("avatars")
    private List<Avatar> avatars;

    public List<UserRole> getRolesList() {
        return rolesList;
    }

    public List<Avatar> getAvatars() {
        return avatars;
    }
}
