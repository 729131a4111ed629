package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ComponentCommentAddResponse;

public class CommentAddCall extends BaseCall<ComponentCommentAddResponse> {

    public CommentAddCall(CommentAddRequest request, z<ComponentCommentAddResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
