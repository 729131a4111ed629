/*
 * Binds a ClubRoleRequest to listeners for ClubMembersUpdateResponse and for errors, then passes
 * them to BaseExecutor.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.ClubMembersUpdateResponse;

public class ClubRoleExecutor extends BaseExecutor<ClubMembersUpdateResponse> {

    public ClubRoleExecutor(ClubRoleRequest request, Response.Listener<ClubMembersUpdateResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
