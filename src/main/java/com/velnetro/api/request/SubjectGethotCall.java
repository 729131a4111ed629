/*
 * Pairs a SubjectGethotRequest with Volley success and error listeners typed to
 * SubjectGethotResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.SubjectGethotResponse;

public class SubjectGethotCall extends ApiCall<SubjectGethotResponse> {

    public SubjectGethotCall(SubjectGethotRequest request, Response.Listener<SubjectGethotResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
