/*
 * Binds a CommentAddRequest to listeners typed for ComponentCommentAddResponse, extending BaseCall
 * and passing the request and both callbacks unchanged to it.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ComponentCommentAddResponse;

public class CommentAddCall extends BaseCall<ComponentCommentAddResponse> {

    public CommentAddCall(CommentAddRequest request, Response.Listener<ComponentCommentAddResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
