/*
 * Pairs a PraiseCancelRequest with listeners for PraiseCancelResponse; the constructor passes all
 * three straight to BaseExecutor and nothing else is declared.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.PraiseCancelResponse;

public class PraiseCancelExecutor extends BaseExecutor<PraiseCancelResponse> {

    public PraiseCancelExecutor(PraiseCancelRequest request, Response.Listener<PraiseCancelResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
