/*
 * Posts a new article. The role, iid and module say where it goes, title and content carry the
 * text, and images holds the already uploaded picture URLs as one string. getParams sends all six
 * fields under their own names, and the answer is parsed as ArticlesAddResponse through
 * ArticlesAddCall.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ArticlesAddResponse;

import java.util.Map;

/**
 * Publishes an article in a module; images are the uploaded URLs joined by '#'.
 */
public class ArticlesAddRequest extends ApiRequest {
    private Long rid;
    private Long iid;
    private Integer moduleId;
    private String title;
    private String content;
    /**
     * One string, not a list. Two uploaded URLs u1 and u2 are passed in as "u1#u2", and this class
     * sends the string as given without splitting or checking it.
     */
    private String images;

    public ArticlesAddRequest(String appKey) {
        super(appKey);
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public void setIid(Long iid) {
        this.iid = iid;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/articles/add";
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
        // There is no length or emptiness check for title and content here. Whatever the setters
        // stored is put into the map.
        setParam("rid", valueToString(rid));
        setParam("iid", valueToString(iid));
        setParam("moduleId", valueToString(moduleId));
        setParam("title", valueToString(title));
        setParam("content", valueToString(content));
        setParam("images", valueToString(images));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ArticlesAddResponse> getResponseClazz() {
        return ArticlesAddResponse.class;
    }
}
