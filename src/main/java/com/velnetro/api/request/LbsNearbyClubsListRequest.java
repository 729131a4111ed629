/*
 * Setters box latitude, longitude, page and pageSize into nullable fields, and getParams writes
 * all four into the inherited params map under the same names each time it runs. Because the
 * fields are objects, setPage(0) and setLatitude(0.0) send real values, while a field that was
 * never set goes out empty. Nothing here checks ranges.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.LbsNearbyClubsListResponse;

import java.util.Map;

/** Clubs near the given position, a page of pageSize at a time (page from 1). */
public class LbsNearbyClubsListRequest extends BaseRequest {
    private Double latitude;
    private Double longitude;
    /**
     * With pages counted from 1 and pageSize 20, page 3 covers items 41 to 60.
     */
    private Integer page;
    private Integer pageSize;

    public LbsNearbyClubsListRequest(String appKey) {
        super(appKey);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/lbs/nearby/clubs/list";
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
        setParam("page", valueToString(page));
        setParam("pageSize", valueToString(pageSize));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<LbsNearbyClubsListResponse> getResponseClazz() {
        return LbsNearbyClubsListResponse.class;
    }
}
