/*
 * Pairs a ClubMemberListRequest with listeners for ClubsMembersResponse and for errors, then hands
 * them to BaseExecutor instead of ApiCall or BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.ClubsMembersResponse;

public class ClubMemberListExecutor extends BaseExecutor<ClubsMembersResponse> {

    public ClubMemberListExecutor(ClubMemberListRequest request, Response.Listener<ClubsMembersResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
