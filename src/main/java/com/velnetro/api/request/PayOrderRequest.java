/*
 * Builds the POST that creates an order for one goods item, sending goodsId as its only form field
 * and naming OrderCreateResponse as the type the answer is parsed into.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.OrderCreateResponse;

import java.util.Map;

public class PayOrderRequest extends ApiRequest {
    private Long goodsId;

    public PayOrderRequest(String appKey) {
        super(appKey);
    }

    /**
     * Takes a Long, so null is accepted and leaves the field unset.
     */
    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/order/create";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Every key is sent; an unset value goes out as "". */
    @Override
    public Map<String, String> getParams() {
        // Written from the field on each call, so a setGoodsId made after an earlier getParams
        // shows at the next read.
        setParam("goodsId", valueToString(goodsId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<OrderCreateResponse> getResponseClazz() {
        return OrderCreateResponse.class;
    }
}
