/*
 * Keeps is_create as a boxed Boolean: true, false, or null when the key is absent from the reply.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class RolesValidateCreateResponse extends BaseResponse {

    @SerializedName("is_create")
    private Boolean isCreate;

    public Boolean getIsCreate() {
        return isCreate;
    }
}
