/*
 * Binds an InterestRequest to listeners for CommonReportResponse; its constructor only forwards
 * the three arguments to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.CommonReportResponse;

public class ReportRequest extends BaseCall<CommonReportResponse> {

    public ReportRequest(InterestRequest request, Response.Listener<CommonReportResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
