/*
 * Pairs a SubjectGetnewestRequest with Volley success and error listeners typed to
 * SubjectGetnewestResponse, and passes them straight to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.SubjectGetnewestResponse;

public class SubjectGetnewestCall extends ApiCall<SubjectGetnewestResponse> {

    public SubjectGetnewestCall(SubjectGetnewestRequest request, Response.Listener<SubjectGetnewestResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
