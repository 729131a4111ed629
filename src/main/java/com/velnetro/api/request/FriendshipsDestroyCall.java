/*
 * Hands a FriendshipsDestroyRequest and its listeners to BaseCall; the success listener receives
 * the answer parsed as the FriendshipsDestroyResponse that the request's getResponseClazz names.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FriendshipsDestroyResponse;

public class FriendshipsDestroyCall extends BaseCall<FriendshipsDestroyResponse> {

    public FriendshipsDestroyCall(FriendshipsDestroyRequest request, Response.Listener<FriendshipsDestroyResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
