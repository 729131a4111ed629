/*
 * Binds a CommentDeleteRequest to listeners typed for ComponentCommentDelResponse through
 * BaseExecutor, handing the request and both callbacks on unchanged.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.ComponentCommentDelResponse;

public class CommentDeleteExecutor extends BaseExecutor<ComponentCommentDelResponse> {

    public CommentDeleteExecutor(CommentDeleteRequest request, Response.Listener<ComponentCommentDelResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
