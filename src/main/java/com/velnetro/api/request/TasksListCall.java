package com.velnetro.api.request;

import com.a.a.y;
import com.a.a.z;
import com.velnetro.api.base.ApiCall;
import com.velnetro.api.response.TasksListResponse;

public class TasksListCall extends ApiCall<TasksListResponse> {

    public TasksListCall(TasksListRequest request, z<TasksListResponse> listener,y errorListener) {
        super(request, listener,errorListener);
    }
}
