/*
 * Binds a SubjectGetbyparentRequest to listeners expecting SubjectGetbyparentResponse; its single
 * constructor passes the three arguments unchanged to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.SubjectGetbyparentResponse;

public class SubjectGetbyparentCall extends BaseCall<SubjectGetbyparentResponse> {

    public SubjectGetbyparentCall(SubjectGetbyparentRequest request, Response.Listener<SubjectGetbyparentResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
