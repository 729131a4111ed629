/*
 * Pairs a UserJoinedInterestsGetRequest with Volley success and error listeners typed to
 * UserJoinedInterestsGetResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.UserJoinedInterestsGetResponse;

public class UserJoinedInterestsGetCall extends ApiCall<UserJoinedInterestsGetResponse> {

    public UserJoinedInterestsGetCall(UserJoinedInterestsGetRequest request, Response.Listener<UserJoinedInterestsGetResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
