/*
 * Binds a CommentHotRequest to listeners typed for ComponentCommentHotResponse, passing the
 * request and both callbacks unchanged to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ComponentCommentHotResponse;

public class CommentHotCall extends BaseCall<ComponentCommentHotResponse> {

    public CommentHotCall(CommentHotRequest request, Response.Listener<ComponentCommentHotResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
