/*
 * Ties a CollectRemoveRequest to listeners typed for CollectRemoveResponse, the class it names in
 * getResponseClazz, passing all three arguments unchanged to BaseExecutor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.CollectRemoveResponse;

public class CollectRemoveExecutor extends BaseExecutor<CollectRemoveResponse> {

    public CollectRemoveExecutor(CollectRemoveRequest request, Response.Listener<CollectRemoveResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
