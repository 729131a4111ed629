/*
 * Ties a CollectCancelRequest to listeners typed for CollectCancelResponse, the class that request
 * names in getResponseClazz, and passes all three arguments unchanged to BaseExecutor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.CollectCancelResponse;

public class CollectCancelExecutor extends BaseExecutor<CollectCancelResponse> {

    public CollectCancelExecutor(CollectCancelRequest request, Response.Listener<CollectCancelResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
