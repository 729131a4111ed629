/*
 * Hands an ArticlesAddRequest and its success and error listeners to ApiCall. The type parameter
 * fixes the answer as ArticlesAddResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ArticlesAddResponse;

public class ArticlesAddCall extends ApiCall<ArticlesAddResponse> {

    public ArticlesAddCall(ArticlesAddRequest request, Response.Listener<ArticlesAddResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
