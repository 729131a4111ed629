/*
 * Hands a PraiseGetListRequest and Volley listeners typed for PraiseGetListResponse, the class
 * that request returns from getResponseClazz, to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.PraiseGetListResponse;

public class PraiseGetListCall extends BaseCall<PraiseGetListResponse> {

    public PraiseGetListCall(PraiseGetListRequest request,
                             Response.Listener<PraiseGetListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
