/*
 * Adds nothing to BaseRequest; the token is passed straight up and kept there.
 */
package com.velnetro.api.base;

/**
 * Parameter holder of the api.example endpoints; sent through an ApiCall.
 */
public abstract class ApiRequest extends BaseRequest {

    public ApiRequest(String appKey) {
        super(appKey);
    }
}
