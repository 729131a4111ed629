/*
 * Keeps the account id as a primitive long, so a missing id reads as 0; userImg is a string that
 * is null when absent.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * A user account, as login and registration return it.
 */
public class UserVo {
    @SerializedName("id")
    private long id;
    @SerializedName("userImg")
    private String userImg;

    public long getId() {
        return id;
    }

    public String getUserImg() {
        return userImg;
    }
}
