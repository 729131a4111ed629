/*
 * Builds the POST form for a report sent to the common report address. The form names the content
 * (contentId and contentType), the kind of report, and the interest it belongs to, sent as iid.
 * contentId is a string and the other three are numbers. getParams sends all four every time it
 * runs, and the answer is read as a CommonReportResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.CommonReportResponse;

import java.util.Map;

public class InterestRequest extends BaseRequest {
    private String contentId;
    private Integer contentType;
    private Integer reportType;
    private Long interestId;

    public InterestRequest(String appKey) {
        super(appKey);
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    /**
     * Only reportType has a primitive setter; setContentType and setInterestId take boxed values,
     * so passing null clears them.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/common/report";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Every key is sent; an unset value goes out as "". */
    @Override
    public Map<String, String> getParams() {
        setParam("contentId", valueToString(contentId));
        setParam("contentType", valueToString(contentType));
        setParam("reportType", valueToString(reportType));
        setParam("iid", valueToString(interestId));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<CommonReportResponse> getResponseClazz() {
        return CommonReportResponse.class;
    }
}
