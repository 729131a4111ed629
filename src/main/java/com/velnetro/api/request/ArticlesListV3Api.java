/*
 * Wraps an ArticlesListV3Request with its two Volley listeners for ArticlesListV3Response and
 * forwards them to ApiCall unchanged.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ArticlesListV3Response;

public class ArticlesListV3Api extends ApiCall<ArticlesListV3Response> {

    public ArticlesListV3Api(ArticlesListV3Request request, Response.Listener<ArticlesListV3Response> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
