/*
 * Hands a FriendsApplyRequest and its two listeners to BaseCall; the success listener gets a
 * FriendsApplyResponse, the same answer type FriendApplyRequest uses.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.FriendsApplyResponse;

public class FriendsApplyCall extends BaseCall<FriendsApplyResponse> {

    public FriendsApplyCall(FriendsApplyRequest request, Response.Listener<FriendsApplyResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
