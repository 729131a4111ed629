/*
 * Hands a GoodsListRequest and its listeners to ApiCall rather than BaseCall, matching the
 * request's ApiRequest base; the answer is a GoodsListResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.GoodsListResponse;

public class GoodsListCall extends ApiCall<GoodsListResponse> {

    public GoodsListCall(GoodsListRequest request, Response.Listener<GoodsListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
