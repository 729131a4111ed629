package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.ClubMembersUpdateResponse;

public class ClubRoleExecutor extends BaseExecutor<ClubMembersUpdateResponse> {

    public ClubRoleExecutor(ClubRoleRequest request, z<ClubMembersUpdateResponse> listener, y errorListener) {
        super(request, listener, errorListener);
    }
}
