/*
 * Overrides only getRestUrl. Setters, parameter keys and getParams all behave exactly as in
 * ActivityGetMyActV2Request, and the response class is still ActivityGetMyActV2Response.
 */
package com.velnetro.api.request;

/**
 * A user's activities whose fee is still unpaid; same parameters and answer as the joined list.
 */
public class ActivityGetNeedPayRequest extends ActivityGetMyActV2Request {

    public ActivityGetNeedPayRequest(String appKey) {
        super(appKey);
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/activity/getNeedPay";
    }
}
