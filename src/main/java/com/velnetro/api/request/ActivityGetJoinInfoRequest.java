/*
 * Inherits the URL, method, parameters and response class from ActivityInfoRequest and adds
 * nothing.
 */
package com.velnetro.api.request;

/**
 * Holder of the existing ActivityGetJoinInfoCall; same endpoint and keys as ActivityInfoRequest.
 */
public class ActivityGetJoinInfoRequest extends ActivityInfoRequest {

    public ActivityGetJoinInfoRequest(String appKey) {
        super(appKey);
    }
}
