/*
 * Builds the smallest of the position forms: only latitude and longitude, with no paging values at
 * all. The setters box each double into a nullable field, and getParams sends both under the same
 * names each time it runs.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.LbsRadarUsersListResponse;

import java.util.Map;

/** Roles close to the given position, for the radar. */
public class LbsRadarUsersListRequest extends BaseRequest {
    /**
     * A position of 0.0, 0.0 set through the setters is sent as numbers; only a field that was
     * never set goes out empty.
     */
    private Double latitude;
    private Double longitude;

    public LbsRadarUsersListRequest(String appKey) {
        super(appKey);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/lbs/radar/users/list";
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
        setParam("latitude", valueToString(latitude));
        setParam("longitude", valueToString(longitude));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<LbsRadarUsersListResponse> getResponseClazz() {
        return LbsRadarUsersListResponse.class;
    }
}
