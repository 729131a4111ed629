package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.CommonReportResponse;

public class ReportRequest extends BaseCall<CommonReportResponse> {

    public ReportRequest(InterestRequest request, z<CommonReportResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
