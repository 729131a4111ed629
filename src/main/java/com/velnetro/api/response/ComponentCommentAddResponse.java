/*
 * Reads the id and timestamp of a newly added comment; both are boxed Longs, so either is null
 * when its key is missing.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class ComponentCommentAddResponse extends BaseResponse {

    @SerializedName("id")
    private Long id;
    @SerializedName("timestamp")
    private Long timestamp;

    public Long getId() {
        return id;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
