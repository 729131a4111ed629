package com.velnetro.api.request;

import com.a.a.y;
import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ComponentCommentAddResponse;

public class CommentAddCall extends BaseCall<ComponentCommentAddResponse> {

    public CommentAddCall(CommentAddRequest request, Response.Listener<ComponentCommentAddResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
