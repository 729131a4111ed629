/*
 * Passes an InterestListRequest and its listeners to BaseCall; the list of interests arrives
 * parsed as an InterestListResponse, the class the request names.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.InterestListResponse;

public class InterestListCall extends BaseCall<InterestListResponse> {

    public InterestListCall(InterestListRequest request, Response.Listener<InterestListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
