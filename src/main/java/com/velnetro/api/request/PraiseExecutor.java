/*
 * Ties a PraiseRequest to listeners expecting PraiseResponse, forwarding them unchanged to
 * BaseExecutor; it adds no fields or methods.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.PraiseResponse;

public class PraiseExecutor extends BaseExecutor<PraiseResponse> {

    public PraiseExecutor(PraiseRequest request, Response.Listener<PraiseResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
