/*
 * An abstract Volley Request that only forwards the method, URL and error listener to Volley's
 * constructor. Subclasses still have to implement Volley's parseNetworkResponse and
 * deliverResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * What the screens queue (BaseActivity.executeRequest, BaseFragment.sendRequest,
 * RequestManager): every call of the API is one.
 */
public abstract class ApiRequest<T> extends Request<T> {

    public ApiRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }
}
