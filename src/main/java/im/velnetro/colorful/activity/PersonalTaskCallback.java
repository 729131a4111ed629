/*
 * Fills PersonalTaskActivity from a task-list reply. Task types are appended and the header is
 * bound, and a divider is added as a header view. Every task of every type is then flattened into
 * activity.tasks, and the adapter is set and refreshed. A failed reply changes nothing.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velnetro.api.domain.TaskType;
import com.velnetro.api.response.TasksListResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.company.juncai.R;

class PersonalTaskCallback extends ApiResponseListener<TasksListResponse> {
    final PersonalTaskActivity activity;

    PersonalTaskCallback(PersonalTaskActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(TasksListResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            activity.taskTypes.addAll(response.getTaskTypes());
            activity.bindHeader();
            View divider = LayoutInflater.from(activity).inflate(R.layout.divider, null);
            // The divider header is added before setAdapter below, which ListView requires on
            // older Android versions.
            activity.listView.addHeaderView(divider);
            // Two types holding 2 and 3 tasks give 5 entries in tasks, kept in type order.
            for (TaskType item : response.getTaskTypes()) {
                activity.tasks.addAll(item.getTasks());
            }
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
