/*
 * Passes a PraiseRequest and Volley listeners typed for PraiseResponse to BaseCall, with no logic
 * of its own.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.PraiseResponse;

public class PraiseCall extends BaseCall<PraiseResponse> {

    public PraiseCall(PraiseRequest request,
                      Response.Listener<PraiseResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
