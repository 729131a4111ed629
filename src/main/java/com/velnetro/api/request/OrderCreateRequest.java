/*
 * Declares only a constructor that passes the app key to PayOrderRequest, from which all behaviour
 * is inherited.
 */
package com.velnetro.api.request;

/**
 * Holder of the existing OrderCreateCall; same endpoint and keys as PayOrderRequest.
 */
public class OrderCreateRequest extends PayOrderRequest {

    public OrderCreateRequest(String appKey) {
        super(appKey);
    }
}
