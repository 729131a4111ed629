/*
 * Runs a FriendApplyRequest through BaseExecutor rather than BaseCall, passing the request and
 * both listeners on unchanged; the success listener gets a FriendsApplyResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseExecutor;
import com.velnetro.api.response.FriendsApplyResponse;

public class FriendApplyExecutor extends BaseExecutor<FriendsApplyResponse> {

    public FriendApplyExecutor(FriendApplyRequest request, Response.Listener<FriendsApplyResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
