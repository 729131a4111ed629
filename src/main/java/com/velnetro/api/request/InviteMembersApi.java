package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.ClubMemberInviteResponse;

public class InviteMembersApi extends ApiCall<ClubMemberInviteResponse> {

    public InviteMembersApi(InviteMembersRequest request, z<ClubMemberInviteResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
