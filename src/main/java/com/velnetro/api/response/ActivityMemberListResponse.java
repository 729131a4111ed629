/*
 * The getter returns the parsed list itself rather than a copy, so changes made by a caller are
 * visible to anyone else holding this response.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.UserRole;

import java.util.List;

/** "roles": the enrolled roles; null when absent. */
public class ActivityMemberListResponse extends BaseResponse {

    @SerializedName("roles")
    private List<UserRole> roles;

    public List<UserRole> getRoles() {
        return roles;
    }
}
