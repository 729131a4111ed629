package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ClubsCreateResponse;

public class CreateClubApi extends ApiCall<ClubsCreateResponse> {

    public CreateClubApi(CreateClubRequest request, Response.Listener<ClubsCreateResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
