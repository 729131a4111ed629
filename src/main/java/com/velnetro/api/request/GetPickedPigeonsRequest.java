/*
 * Builds the POST form that lists pigeons near a position, paged by pageSize and offset. The
 * setters take primitives and box them into nullable fields, and getParams sends latitude,
 * longitude, pageSize and offset under those same names. Paging here uses an offset, unlike
 * GetPickedRolesRequest and LbsNearbyClubsListRequest, which send a page number.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.LbsNearbyPigeonsListResponse;

import java.util.Map;

public class GetPickedPigeonsRequest extends BaseRequest {
    /**
     * Nullable, so setLatitude(0.0) still sends a number while a field that was never set goes out
     * empty; a point at 0, 0 is therefore sent as given.
     */
    private Double latitude;
    private Double longitude;
    private Integer pageSize;
    private Integer offset;

    public GetPickedPigeonsRequest(String appKey) {
        super(appKey);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/lbs/nearby/pigeons/list";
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
        setParam("pageSize", valueToString(pageSize));
        setParam("offset", valueToString(offset));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<LbsNearbyPigeonsListResponse> getResponseClazz() {
        return LbsNearbyPigeonsListResponse.class;
    }
}
