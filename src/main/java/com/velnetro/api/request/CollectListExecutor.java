/*
 * Ties a CollectListRequest to listeners typed for CollectListResponse, its getResponseClazz, and
 * hands all three arguments unchanged to BaseExecutor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.CollectListResponse;

public class CollectListExecutor extends BaseExecutor<CollectListResponse> {

    public CollectListExecutor(CollectListRequest request, Response.Listener<CollectListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
