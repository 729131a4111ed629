package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.CommonReportResponse;

public class ReportRequest extends BaseCall<CommonReportResponse> {

    public ReportRequest(InterestRequest request, Response.Listener<CommonReportResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
