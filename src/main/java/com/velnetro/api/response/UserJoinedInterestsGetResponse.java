/*
 * Gson fills the interests field from the JSON array interests, each item an Interest; the getter
 * returns that list as built, null when absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Interest;

import java.util.List;

public class UserJoinedInterestsGetResponse extends BaseResponse {
    @SerializedName("interests")
    private List<Interest> interests;

    /** The worlds the user has joined, newest first. */
    public List<Interest> getInterests() {
        return interests;
    }
}
