/*
 * Builds the POST form that leaves a message at a position: content, liveDays, latitude and
 * longitude go out under those same names. The numeric setters take primitives and box them, so
 * once a value is set it cannot be cleared back to null on this object. getParams reads the fields
 * each time it is called, so setters called before a later read change that form. Content is sent
 * as given.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.LbsPigeonsCreateResponse;

import java.util.Map;

/** Leaves a pigeon (a message) at the given position for liveDays days. */
public class LbsPigeonsCreateRequest extends BaseRequest {
    private String content;
    /**
     * No range check is made here; with liveDays 3 the value 3 is sent, and 0 or a negative number
     * is sent as it is.
     */
    private Integer liveDays;
    private Double latitude;
    private Double longitude;

    public LbsPigeonsCreateRequest(String appKey) {
        super(appKey);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLiveDays(int liveDays) {
        this.liveDays = liveDays;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/lbs/pigeons/create";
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
        setParam("content", valueToString(content));
        setParam("liveDays", valueToString(liveDays));
        setParam("latitude", valueToString(latitude));
        setParam("longitude", valueToString(longitude));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<LbsPigeonsCreateResponse> getResponseClazz() {
        return LbsPigeonsCreateResponse.class;
    }
}
