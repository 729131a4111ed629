package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FeedbackResponse;

public class FeedbackRequest extends BaseCall<FeedbackResponse> {

    public FeedbackRequest(FeedbackParams request, Response.Listener<FeedbackResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
