/*
 * Asks by POST for one page of a module's articles, optionally with a position. Module, page and
 * page size come from integer setters, and latitude and longitude come from double setters. All
 * five go into the form map when getParams runs, and the answer is parsed as
 * ArticlesListV3Response.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ArticlesListV3Response;

import java.util.Map;

public class ArticlesListV3Request extends ApiRequest {
    private Integer moduleId;
    private Integer page;
    private Integer pageSize;
    /**
     * Boxed Double, so a coordinate that was never set stays null instead of becoming 0.0, which
     * is a valid position. For example, setLatitude(31.2) stores 31.2.
     */
    private Double latitude;
    private Double longitude;

    public ArticlesListV3Request(String appKey) {
        super(appKey);
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Each coordinate has its own setter. Setting only one of them leaves the other null, so the
     * request then carries only half a location.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/articles/listV3";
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
        setParam("moduleId", valueToString(moduleId));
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
    public Class<ArticlesListV3Response> getResponseClazz() {
        return ArticlesListV3Response.class;
    }
}
