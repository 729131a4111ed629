package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ClubsMembersResponse;

public class MemberListRequest extends BaseCall<ClubsMembersResponse> {

    public MemberListRequest(MemberListParams request, z<ClubsMembersResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
