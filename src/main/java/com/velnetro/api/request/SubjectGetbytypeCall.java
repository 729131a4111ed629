/*
 * Ties a SubjectGetbytypeRequest to listeners for SubjectGetbytypeResponse and hands them to
 * BaseCall; it has no fields or further methods.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.SubjectGetbytypeResponse;

public class SubjectGetbytypeCall extends BaseCall<SubjectGetbytypeResponse> {

    public SubjectGetbytypeCall(SubjectGetbytypeRequest request, Response.Listener<SubjectGetbytypeResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
