/*
 * Binds a CommentAddRequest to ComponentCommentAddResponse listeners through BaseExecutor, passing
 * the request and both callbacks unchanged to its constructor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.ComponentCommentAddResponse;

public class CommentAddExecutor extends BaseExecutor<ComponentCommentAddResponse> {

    public CommentAddExecutor(CommentAddRequest request, Response.Listener<ComponentCommentAddResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
