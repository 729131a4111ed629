/*
 * Builds the POST form that lists roles near a position, filtered by gender and paged by page and
 * pageSize. Each primitive setter boxes its value into a nullable field, and getParams sends all
 * five values under their own names every time it runs. If gender is left unset, the key is still
 * sent with an empty value, so the server sees an empty filter rather than no filter.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.LbsNearbyUsersListResponse;

import java.util.Map;

public class GetPickedRolesRequest extends BaseRequest {
    /**
     * Passed through as a number; the code gives no meaning to any value, so callers must use the
     * codes the server expects.
     */
    private Integer gender;
    private Integer page;
    private Integer pageSize;
    private Double latitude;
    private Double longitude;

    public GetPickedRolesRequest(String appKey) {
        super(appKey);
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/lbs/nearby/users/list";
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
        setParam("gender", valueToString(gender));
        setParam("page", valueToString(page));
        setParam("pageSize", valueToString(pageSize));
        setParam("latitude", valueToString(latitude));
        setParam("longitude", valueToString(longitude));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<LbsNearbyUsersListResponse> getResponseClazz() {
        return LbsNearbyUsersListResponse.class;
    }
}
