/*
 * The getter returns the parsed list itself, not a copy, so callers that sort or filter it change
 * what this response holds.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.GoodsInfo;

import java.util.List;

/** "goodsList": the goods on sale; null when absent. */
public class GoodsListResponse extends BaseResponse {

    @SerializedName("goodsList")
    private List<GoodsInfo> goodsList;

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }
}
