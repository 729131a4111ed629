/*
 * feedId is a primitive long, so a missing key leaves it at 0 rather than null.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class FeedVideoCreateResponse extends BaseResponse {

    @SerializedName("feedId")
    private long feedId;

    public long getFeedId() {
        return feedId;
    }
}
