package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FriendshipsDestroyResponse;

public class FriendshipsDestroyCall extends BaseCall<FriendshipsDestroyResponse> {

    public FriendshipsDestroyCall(FriendshipsDestroyRequest request, z<FriendshipsDestroyResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
