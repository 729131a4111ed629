/*
 * Describes a POST to the feedback endpoint with one form field, content, which getParams passes
 * through valueToString to setParam before returning the inherited params map; FeedbackRequest is
 * the call class that carries it.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.FeedbackResponse;

import java.util.Map;

public class FeedbackParams extends BaseRequest {
    /**
     * Null until setContent runs; setContent accepts null too, so the field can be cleared again
     * after being set.
     */
    private String content;

    public FeedbackParams(String appKey) {
        super(appKey);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/feedback";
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
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<FeedbackResponse> getResponseClazz() {
        return FeedbackResponse.class;
    }
}
