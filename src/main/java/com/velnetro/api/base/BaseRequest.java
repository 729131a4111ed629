/*
 * Subclasses keep endpoint fields and copy them into the shared params map inside getParams.
 * BaseCall reads the URL, method and path parameters once when it is built, and it reads the
 * headers, params and token each time Volley asks.
 */
package com.velnetro.api.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameter holder of one endpoint: URL, method, form and path parameters, headers and the class
 * the answer is read into. It is not queued itself; a BaseCall built from it is.
 */
public abstract class BaseRequest {
    /** The session token the caller passed in ("" for login and register). */
    private final String appKey;

    /**
     * The three maps start empty, never null, and can be changed; the subclasses shown return them
     * directly from the abstract getters.
     */
    protected Map<String, String> headers = new HashMap<String, String>();
    protected Map<String, String> params = new HashMap<String, String>();
    protected Map<String, String> pathParams = new HashMap<String, String>();

    public BaseRequest(String appKey) {
        this.appKey = appKey;
    }

    public String getToken() {
        return appKey;
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    /** Value for a {key} placeholder in getRestUrl(). */
    public void setPathParams(String key, String value) {
        pathParams.put(key, value);
    }

    /**
     * Lets subclasses send an unset field as a key with an empty value, e.g. null gives "" and 5L
     * gives "5".
     */
    protected String valueToString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public abstract String getRestUrl();

    /** Volley method: 0 GET, 1 POST. */
    public abstract int getMethod();

    public abstract Map<String, String> getHeaders();

    public abstract Map<String, String> getParams();

    public abstract Map<String, String> getPathParams();

    public abstract Class<?> getResponseClazz();
}
