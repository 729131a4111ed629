/*
 * Hands a PraiseListRequest to BaseExecutor with listeners typed for PraiseGetListResponse; the
 * constructor is the only member and just forwards its arguments.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.PraiseGetListResponse;

public class PraiseListExecutor extends BaseExecutor<PraiseGetListResponse> {

    public PraiseListExecutor(PraiseListRequest request, Response.Listener<PraiseGetListResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
