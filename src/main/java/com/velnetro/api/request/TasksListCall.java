/*
 * Pairs a TasksListRequest with Volley success and error listeners typed to TasksListResponse, and
 * passes them to ApiCall.
 */
package com.velnetro.api.request;

import com.android.volley.Response;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.TasksListResponse;

public class TasksListCall extends ApiCall<TasksListResponse> {

    public TasksListCall(TasksListRequest request, Response.Listener<TasksListResponse> listener,Response.ErrorListener errorListener) {
        super(request, listener,errorListener);
    }
}
