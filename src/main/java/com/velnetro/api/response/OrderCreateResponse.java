/*
 * Parse target of PayOrderRequest; orderInfo is kept as an opaque string, null when absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class OrderCreateResponse extends BaseResponse {

    @SerializedName("orderInfo")
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
