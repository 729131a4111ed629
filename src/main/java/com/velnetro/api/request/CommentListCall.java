package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ComponentCommentGetResponse;

public class CommentListCall extends BaseCall<ComponentCommentGetResponse> {

    public CommentListCall(CommentListRequest request, z<ComponentCommentGetResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }

    public CommentListCall(CommentListParams request, z<ComponentCommentGetResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
