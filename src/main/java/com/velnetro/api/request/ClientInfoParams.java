/*
 * Asks the service host for client settings by POST. getParams adds no keys and returns the
 * inherited params map as it stands, so only what BaseRequest itself put there is sent. The answer
 * is parsed as ClientInfoResponse, and ClientInfoRequest is the call that carries it.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.response.ClientInfoResponse;

import java.util.Map;

/**
 * Asks for the client settings (the chat server address). Sends no parameters.
 */
public class ClientInfoParams extends BaseRequest {

    public ClientInfoParams(String appKey) {
        super(appKey);
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/client/info";
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClientInfoResponse> getResponseClazz() {
        return ClientInfoResponse.class;
    }
}
