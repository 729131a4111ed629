/*
 * Deserialized by Gson: the nested "user" object becomes a UserVo and "token" a String, each null
 * if absent; the getters return the stored references.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.UserVo;

/**
 * Answer of registerV2/create_weibouser: the user and the session token of that user.
 */
public class RegisterV2CreateWeibouserResponse extends BaseResponse {
    @SerializedName("user")
    private UserVo user;
    @SerializedName("token")
    private String token;

    public UserVo getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
