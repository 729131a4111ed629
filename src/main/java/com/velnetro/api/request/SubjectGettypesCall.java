package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.SubjectGettypesResponse;

public class SubjectGettypesCall extends ApiCall<SubjectGettypesResponse> {

    public SubjectGettypesCall(SubjectGettypesRequest request, z<SubjectGettypesResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
