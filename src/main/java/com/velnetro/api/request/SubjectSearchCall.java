/*
 * Pairs a SubjectSearchRequest with Volley success and error listeners typed to
 * SubjectSearchResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.SubjectSearchResponse;

public class SubjectSearchCall extends ApiCall<SubjectSearchResponse> {

    public SubjectSearchCall(SubjectSearchRequest request, Response.Listener<SubjectSearchResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
