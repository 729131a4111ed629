package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FriendshipsDestroyResponse;

public class FriendshipsDestroyCall extends BaseCall<FriendshipsDestroyResponse> {

    public FriendshipsDestroyCall(FriendshipsDestroyRequest request, Response.Listener<FriendshipsDestroyResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
