/*
 * Despite its name, this is the call object: it hands a ClientInfoParams and its two listeners to
 * BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ClientInfoResponse;

/**
 * Call for ClientInfoParams.
 */
public class ClientInfoRequest extends BaseCall<ClientInfoResponse> {

    public ClientInfoRequest(ClientInfoParams params, Response.Listener<ClientInfoResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
