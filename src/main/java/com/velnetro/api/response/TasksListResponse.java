/*
 * The key here is the camel-case taskTypes; Gson reads its array into TaskType items, and a
 * missing key leaves null.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.TaskType;

import java.util.List;

public class TasksListResponse extends BaseResponse {

    @SerializedName("taskTypes")
    private List<TaskType> taskTypes;

    public List<TaskType> getTaskTypes() {
        return taskTypes;
    }
}
