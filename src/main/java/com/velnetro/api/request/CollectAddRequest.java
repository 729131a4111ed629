/*
 * Despite its name, this is the call: it gives a CollectAddParams and its two listeners to
 * BaseCall, with CollectAddResponse as the answer type.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.CollectAddResponse;

public class CollectAddRequest extends BaseCall<CollectAddResponse> {

    public CollectAddRequest(CollectAddParams request, Response.Listener<CollectAddResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
