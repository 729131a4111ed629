package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ComponentCommentDelResponse;

public class CommentDeleteCall extends BaseCall<ComponentCommentDelResponse> {

    public CommentDeleteCall(CommentDeleteRequest request, Response.Listener<ComponentCommentDelResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
