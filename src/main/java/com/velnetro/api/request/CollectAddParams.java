/*
 * Adds an item to the user's collection by POST to the service host. A numeric type, a string id,
 * a card string and a role id are set first, and getParams then sends them under their own names.
 * The answer is parsed as CollectAddResponse, and CollectAddRequest carries it.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.CollectAddResponse;

import java.util.Map;

public class CollectAddParams extends BaseRequest {
    private Integer type;
    /**
     * A String rather than a number, so an id of any shape passes through unchanged. cardString is
     * likewise sent exactly as given.
     */
    private String collectId;
    private String cardString;
    private Long rid;

    public CollectAddParams(String appKey) {
        super(appKey);
    }

    /**
     * setType takes a primitive int, so once set the type cannot go back to null. setRid takes a
     * Long and can.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setCardString(String cardString) {
        this.cardString = cardString;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/collect/add";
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
        setParam("type", valueToString(type));
        setParam("collectId", valueToString(collectId));
        setParam("cardString", valueToString(cardString));
        setParam("rid", valueToString(rid));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<CollectAddResponse> getResponseClazz() {
        return CollectAddResponse.class;
    }
}
