package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.SubjectGethotResponse;

public class SubjectGethotCall extends ApiCall<SubjectGethotResponse> {

    public SubjectGethotCall(SubjectGethotRequest request, z<SubjectGethotResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
