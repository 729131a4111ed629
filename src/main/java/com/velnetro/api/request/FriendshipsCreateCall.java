/*
 * Passes a FriendshipsCreateRequest and both listeners to BaseCall, so the answer arrives at the
 * success listener parsed as a FriendshipsCreateResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FriendshipsCreateResponse;

public class FriendshipsCreateCall extends BaseCall<FriendshipsCreateResponse> {

    public FriendshipsCreateCall(FriendshipsCreateRequest request, Response.Listener<FriendshipsCreateResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
