/*
 * Pairs a SubjectGettypesRequest with Volley success and error listeners typed to
 * SubjectGettypesResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.SubjectGettypesResponse;

public class SubjectGettypesCall extends ApiCall<SubjectGettypesResponse> {

    public SubjectGettypesCall(SubjectGettypesRequest request, Response.Listener<SubjectGettypesResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
