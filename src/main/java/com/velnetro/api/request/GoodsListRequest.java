/*
 * Builds a one-value POST form that asks for the goods of one type, sent as goodsType. It extends
 * ApiRequest instead of BaseRequest and posts to a different host from most requests here, but it
 * uses the same headers, params and pathParams members.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.GoodsListResponse;

import java.util.Map;

/** The goods on sale of one type (1: passes to join another world). */
public class GoodsListRequest extends ApiRequest {
    private Integer goodsType;

    public GoodsListRequest(String appKey) {
        super(appKey);
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/goods/getList";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Reads goodsType at call time; setGoodsType accepts null, so the type can be cleared again
     * before sending.
     */
    @Override
    public Map<String, String> getParams() {
        setParam("goodsType", valueToString(goodsType));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<GoodsListResponse> getResponseClazz() {
        return GoodsListResponse.class;
    }
}
