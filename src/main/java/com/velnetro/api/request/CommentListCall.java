/*
 * Accepts either CommentListRequest or CommentListParams, both of which name
 * ComponentCommentGetResponse in getResponseClazz; each constructor passes its request and both
 * listeners unchanged to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ComponentCommentGetResponse;

public class CommentListCall extends BaseCall<ComponentCommentGetResponse> {

    public CommentListCall(CommentListRequest request, Response.Listener<ComponentCommentGetResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }

    public CommentListCall(CommentListParams request, Response.Listener<ComponentCommentGetResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
