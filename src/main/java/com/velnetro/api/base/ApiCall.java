/*
 * Passes an ApiRequest holder and both listeners unchanged to BaseCall, which builds, sends and
 * parses the request.
 */
package com.velnetro.api.base;

import com.android.volley.Response;

/**
 * Call for the api.example holders (base.ApiRequest).
 */
public class ApiCall<T> extends BaseCall<T> {

    public ApiCall(ApiRequest request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
