package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.SubjectGetbyparentResponse;

public class SubjectGetbyparentCall extends BaseCall<SubjectGetbyparentResponse> {

    public SubjectGetbyparentCall(SubjectGetbyparentRequest request, z<SubjectGetbyparentResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
