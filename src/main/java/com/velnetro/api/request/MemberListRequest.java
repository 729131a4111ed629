/*
 * Binds a MemberListParams to listeners typed for ClubsMembersResponse; the constructor only hands
 * all three to BaseCall and adds nothing else.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.ClubsMembersResponse;

public class MemberListRequest extends BaseCall<ClubsMembersResponse> {

    public MemberListRequest(MemberListParams request, Response.Listener<ClubsMembersResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
