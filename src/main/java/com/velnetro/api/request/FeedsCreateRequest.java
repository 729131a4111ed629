/*
 * Collects the six form fields of a new feed and, when getParams runs, passes each through
 * valueToString to setParam in field order; the URL and method are fixed. Which of photos, url and
 * card matter depends on type, but nothing here checks that pairing, so a caller sets the fields
 * that match the type it chooses.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.FeedVideoCreateResponse;

import java.util.Map;

/**
 * Creates a text, photo (type 2, photos comma-separated) or card-share feed (type 4: url and the
 * card as JSON). Videos go through FeedVideoCreateRequest. Answers the new feedId.
 */
public class FeedsCreateRequest extends BaseRequest {
    private String content;
    private String subject;
    /**
     * type has an int setter, so once set it can't return to null; the string fields can be
     * cleared by passing null.
     */
    private Integer type;
    private String photos;
    private String url;
    private String card;

    public FeedsCreateRequest(String appKey) {
        super(appKey);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCard(String card) {
        this.card = card;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/feeds/create";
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
        setParam("subject", valueToString(subject));
        setParam("type", valueToString(type));
        setParam("photos", valueToString(photos));
        setParam("url", valueToString(url));
        setParam("card", valueToString(card));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    /**
     * Reuses FeedVideoCreateResponse, the same class FeedVideoCreateRequest names, to parse this
     * answer.
     */
    @Override
    public Class<FeedVideoCreateResponse> getResponseClazz() {
        return FeedVideoCreateResponse.class;
    }
}
