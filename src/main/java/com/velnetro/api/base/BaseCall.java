/*
 * Sends a BaseRequest holder through Volley. The constructor fixes the method and the final URL
 * once, while headers and form parameters are read from the holder again each time Volley asks for
 * them. The reply is decoded with its declared charset, parsed into the holder's response class
 * and handed to the listener.
 */
package com.velnetro.api.base;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velnetro.api.request.ApiRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The Volley request built from a holder: the holder's URL with its {name} placeholders filled,
 * its method, its form parameters plus baseRoleId (the current role) and its headers plus
 * "Authorization: bearer <token>", as util/FeedPublishTask sends them; the answer is read with
 * Gson into the holder's response class and handed to the listener.
 */
public class BaseCall<T> extends ApiRequest<T> {
    private final BaseRequest request;
    private final Response.Listener<T> listener;

    public BaseCall(BaseRequest request, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // buildUrl is static because it runs inside super(), so setPathParams calls made after
        // this point do not change this call's URL.
        super(request.getMethod(), buildUrl(request), errorListener);
        this.request = request;
        this.listener = listener;
        setShouldCache(false);
    }

    /**
     * Swaps each {key} for its URL-encoded value, e.g. "…/role/{id}" with id "a b" gives
     * "…/role/a+b"; a placeholder without an entry stays as it is.
     */
    static String buildUrl(BaseRequest request) {
        String url = request.getRestUrl();
        Map<String, String> pathParams = request.getPathParams();
        if (pathParams != null) {
            for (Map.Entry<String, String> e : pathParams.entrySet()) {
                url = url.replace("{" + e.getKey() + "}", encode(e.getValue()));
            }
        }
        return url;
    }

    private static String encode(String value) {
        try {
            // A null value becomes an empty segment. The catch only wraps a checked exception,
            // since Java always supports UTF-8.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public BaseRequest getRequest() {
        return request;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if (request.getHeaders() != null) {
            headers.putAll(request.getHeaders());
        }
        // Set after the copy, so it overrides any Authorization header the holder supplies.
        headers.put("Authorization", "bearer " + request.getToken());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        if (request.getParams() != null) {
            params.putAll(request.getParams());
        }
        // baseRoleId is sent as "0" when no role is selected.
        if (ColorfulApplication.getCurrentRole() != null) {
            params.put("baseRoleId", String.valueOf(ColorfulApplication.getCurrentRole().getId()));
        } else {
            params.put("baseRoleId", String.valueOf(0));
        }
        return params;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in Content-Type and falls back to UTF-8 when the header names
            // none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = (T) JsonUtil.fromJson(json, request.getResponseClazz());
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Malformed JSON, or any other failure while parsing, reaches the error listener as a
            // ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With a null listener the parsed result is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
