/*
 * Gives a ClubNameSearchRequest and its success and error listeners to BaseCall. The answer type
 * is ClubNameSearchResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ClubNameSearchResponse;

public class ClubNameSearchCall extends BaseCall<ClubNameSearchResponse> {

    public ClubNameSearchCall(ClubNameSearchRequest request, Response.Listener<ClubNameSearchResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
