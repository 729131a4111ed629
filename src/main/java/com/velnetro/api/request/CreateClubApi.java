/*
 * Binds CreateClubRequest to ClubsCreateResponse listeners; unlike the BaseCall classes it extends
 * ApiCall, passing the request and both callbacks through unchanged.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ClubsCreateResponse;

public class CreateClubApi extends ApiCall<ClubsCreateResponse> {

    public CreateClubApi(CreateClubRequest request, Response.Listener<ClubsCreateResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
