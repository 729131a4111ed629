/*
 * Binds only CommentListRequest, not CommentListParams, to ComponentCommentGetResponse listeners,
 * passing the request and both callbacks unchanged to BaseExecutor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.ComponentCommentGetResponse;

public class CommentListExecutor extends BaseExecutor<ComponentCommentGetResponse> {

    public CommentListExecutor(CommentListRequest request, Response.Listener<ComponentCommentGetResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
