package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UserJoinedInterestsGetResponse;

public class UserJoinedInterestsGetCall extends ApiCall<UserJoinedInterestsGetResponse> {

    public UserJoinedInterestsGetCall(UserJoinedInterestsGetRequest request, z<UserJoinedInterestsGetResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
