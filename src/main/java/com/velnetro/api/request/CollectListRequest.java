/*
 * Builds a POST for one page of favourites from rid, offset and count; getParams passes each field
 * through valueToString to setParam and then returns the inherited params map.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.CollectListResponse;

import java.util.Map;

/** A page of a role's favourites, newest first, from the offset-th on. */
public class CollectListRequest extends BaseRequest {
    private Long rid;
    /**
     * offset and count have int setters, so once set they can't go back to null; rid can, since
     * setRid takes a Long.
     */
    private Integer offset;
    private Integer count;

    public CollectListRequest(String appKey) {
        super(appKey);
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/collect/list";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // Fields are read here, not in the setters, so a value changed after this call only
        // reaches the map on the next getParams.
        setParam("rid", valueToString(rid));
        setParam("offset", valueToString(offset));
        setParam("count", valueToString(count));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<CollectListResponse> getResponseClazz() {
        return CollectListResponse.class;
    }
}
