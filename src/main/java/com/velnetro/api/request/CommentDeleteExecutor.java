package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.ComponentCommentDelResponse;

public class CommentDeleteExecutor extends BaseExecutor<ComponentCommentDelResponse> {

    public CommentDeleteExecutor(CommentDeleteRequest request, z<ComponentCommentDelResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
