/*
 * Pairs a GroupListParams with Volley listeners typed for RoleGroupQueryResponse, the class
 * GroupListParams reports as its response type, and passes all three to BaseCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.response.RoleGroupQueryResponse;

public class GroupListRequest extends BaseCall<RoleGroupQueryResponse> {

	public GroupListRequest(GroupListParams reqParams,
                            Response.Listener<RoleGroupQueryResponse> listener, Response.ErrorListener errorListener) {
		super(reqParams, listener, errorListener);
	}
}
