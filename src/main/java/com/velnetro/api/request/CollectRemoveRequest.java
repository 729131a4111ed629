/*
 * Describes a POST to the collect remove endpoint with the single form field id, plus the URL,
 * method, headers and response class the sender reads from these overrides.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.CollectRemoveResponse;

import java.util.Map;

public class CollectRemoveRequest extends BaseRequest {
    /**
     * Null until setId runs; the setter takes a primitive long, so a request that has had its id
     * set can't return it to null.
     */
    private Long id;

    public CollectRemoveRequest(String appKey) {
        super(appKey);
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/collect/remove";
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
        setParam("id", valueToString(id));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<CollectRemoveResponse> getResponseClazz() {
        return CollectRemoveResponse.class;
    }
}
