/*
 * Gson reads user, token and the roles array into these fields next to BaseResponse's; any key the
 * reply lacks leaves its field null, so callers check before use.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.domain.UserVo;

import java.util.List;

/**
 * Answer of registerV2/login: the user, the session token of that user and the user's roles,
 * the role used last first.
 */
public class RegisterV2LoginResponse extends BaseResponse {
    @SerializedName("user")
    private UserVo user;
    @SerializedName("token")
    private String token;
    @SerializedName("roles")
    private List<UserRole> roles;

    public UserVo getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    /**
     * The list Gson built, not a copy.
     */
    public List<UserRole> getRoles() {
        return roles;
    }
}
