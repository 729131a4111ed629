/*
 * Passes an LbsPigeonsCreateRequest and both listeners to BaseCall; the success listener receives
 * the answer parsed as an LbsPigeonsCreateResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.LbsPigeonsCreateResponse;

public class LbsPigeonsCreateCall extends BaseCall<LbsPigeonsCreateResponse> {

    public LbsPigeonsCreateCall(LbsPigeonsCreateRequest request, Response.Listener<LbsPigeonsCreateResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
