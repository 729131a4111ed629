/*
 * Binds FeedbackParams to FeedbackResponse listeners, handing the request and both callbacks
 * unchanged to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FeedbackResponse;

public class FeedbackRequest extends BaseCall<FeedbackResponse> {

    public FeedbackRequest(FeedbackParams request, Response.Listener<FeedbackResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
