/*
 * Passes an InviteMembersRequest and both listeners to ApiCall, matching the request's ApiRequest
 * base; the success listener gets a ClubMemberInviteResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ClubMemberInviteResponse;

public class InviteMembersApi extends ApiCall<ClubMemberInviteResponse> {

    public InviteMembersApi(InviteMembersRequest request, Response.Listener<ClubMemberInviteResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
