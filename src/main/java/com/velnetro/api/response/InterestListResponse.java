/*
 * Binds the types key to a list of InterestType; the getter returns that list as parsed, which is
 * null if the answer leaves the key out.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.InterestType;

import java.util.List;

/**
 * Answer of interests/list: the worlds a role can be created in, by kind.
 */
public class InterestListResponse extends BaseResponse {
    @SerializedName("types")
    private List<InterestType> types;

    public List<InterestType> getTypes() {
        return types;
    }
}
