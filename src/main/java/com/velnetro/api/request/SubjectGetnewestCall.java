package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.SubjectGetnewestResponse;

public class SubjectGetnewestCall extends ApiCall<SubjectGetnewestResponse> {

    public SubjectGetnewestCall(SubjectGetnewestRequest request, z<SubjectGetnewestResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
