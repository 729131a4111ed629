/*
 * Binds a CommentDeleteRequest to listeners typed for ComponentCommentDelResponse, extending
 * BaseCall and passing the request and both callbacks unchanged to it.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ComponentCommentDelResponse;

public class CommentDeleteCall extends BaseCall<ComponentCommentDelResponse> {

    public CommentDeleteCall(CommentDeleteRequest request, Response.Listener<ComponentCommentDelResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
