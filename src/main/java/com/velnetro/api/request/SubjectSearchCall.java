package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.SubjectSearchResponse;

public class SubjectSearchCall extends ApiCall<SubjectSearchResponse> {

    public SubjectSearchCall(SubjectSearchRequest request, z<SubjectSearchResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
