/*
 * Builds the POST that creates a club from name, imgPath, iid and a latitude and longitude pair.
 * It extends ApiRequest rather than BaseRequest but overrides the same members, and getParams
 * passes the five fields through valueToString to setParam before returning the inherited params
 * map.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ClubsCreateResponse;

import java.util.Map;

public class CreateClubRequest extends ApiRequest {
    private String name;
    private String imgPath;
    private Long iid;
    /**
     * lat and lng are boxed Floats filled through float setters, so each is either null or the
     * last value given; setting only one leaves the other null.
     */
    private Float lat;
    private Float lng;

    public CreateClubRequest(String appKey) {
        super(appKey);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIid(Long iid) {
        this.iid = iid;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/clubs/create";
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
        setParam("name", valueToString(name));
        setParam("imgPath", valueToString(imgPath));
        setParam("iid", valueToString(iid));
        // Both coordinates are read at call time, so they must be set before getParams runs to be
        // included.
        setParam("lat", valueToString(lat));
        setParam("lng", valueToString(lng));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClubsCreateResponse> getResponseClazz() {
        return ClubsCreateResponse.class;
    }
}
