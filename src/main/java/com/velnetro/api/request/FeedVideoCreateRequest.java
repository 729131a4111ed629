/*
 * Gathers a video feed's cover photo URL, video URL, type, text, subject and duration and exposes
 * them as POST form fields. Unlike the other requests here it also has getters for the two URLs,
 * and its endpoint is passed through ServerConfig.rewrite before being returned. getParams hands
 * all six fields through valueToString to setParam and returns the inherited params map.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.FeedVideoCreateResponse;

import java.util.Map;

/**
 * Posted by FeedPublishTask (xUtils), not queued.
 */
public class FeedVideoCreateRequest extends BaseRequest {
    private String photoUrl;
    private String videoUrl;
    /**
     * type and duration are boxed but set through int setters, so each is either null or the value
     * last given; the URL and text fields accept null.
     */
    private Integer type;
    private String content;
    private String subject;
    private Integer duration;

    public FeedVideoCreateRequest(String appKey) {
        super(appKey);
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /** Length of the video in seconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The only getters in these request classes; they return the stored URLs as set, or null if
     * their setters never ran.
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getRestUrl() {
        // Posted with xUtils by FeedPublishTask, not through RequestManager, so the host is set here.
        return im.velnetro.colorful.net.ServerConfig.rewrite("http://api.service.example/v1/feed/video/create");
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
        // Fields are read at call time, in field order, so both URLs must already be set when this
        // runs for them to be sent.
        setParam("photoUrl", valueToString(photoUrl));
        setParam("videoUrl", valueToString(videoUrl));
        setParam("type", valueToString(type));
        setParam("content", valueToString(content));
        setParam("subject", valueToString(subject));
        setParam("duration", valueToString(duration));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<FeedVideoCreateResponse> getResponseClazz() {
        return FeedVideoCreateResponse.class;
    }
}
