/*
 * Parses the collects key into a list of CollectBean, returned as stored by the getter and null
 * when the answer omits it.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

import im.velnetro.colorful.bean.CollectBean;

import java.util.List;

public class CollectListResponse extends BaseResponse {
    @SerializedName("collects")
    private List<CollectBean> collects;

    public List<CollectBean> getCollects() {
        return collects;
    }
}
