/*
 * Shows tasks as one flat list with a section header for each task type. For each row, getView
 * finds the task's type by searching every type's task list. The header is shown only when that
 * type differs from the previous row's type. So one header heads each run of adjacent same-type
 * tasks, and a type whose tasks are split apart gets a header at every run.
 */
package im.velnetro.colorful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetro.api.domain.Task;
import com.velnetro.api.domain.TaskType;

import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * The task list of the personal task screen: each task with its points and state, and the name of
 * its task type above the first task of that type. Both lists are kept by reference.
 */
public class PersonalTaskAdapter extends BaseAdapter {
    private final List<Task> tasks;
    private final List<TaskType> taskTypes;

    public PersonalTaskAdapter(List<Task> tasks, List<TaskType> taskTypes) {
        this.tasks = tasks;
        this.taskTypes = taskTypes;
    }

    /** The type whose task list holds the task, or null. */
    private TaskType typeOf(Task task) {
        // This is a linear search through List.contains, so matching relies on Task.equals. It
        // costs a pass over all types per call, and getView calls it twice per row.
        for (TaskType type : taskTypes) {
            if (type.getTasks() != null && type.getTasks().contains(task)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_task, parent, false);
        }
        Task task = tasks.get(position);
        TaskType type = typeOf(task);
        TextView section = (TextView) convertView.findViewById(R.id.task_section);
        // Example: tasks A1, A2, B1 with types A, A, B. Position 0 is first by rule. Position 1
        // compares A with A and hides the header. Position 2 compares A with B and shows B.
        // Identity comparison works because typeOf returns elements of the same taskTypes list.
        boolean first = position == 0 || typeOf(tasks.get(position - 1)) != type;
        section.setVisibility(first && type != null ? View.VISIBLE : View.GONE);
        // The text is set even when the header is hidden, so a recycled view never keeps a stale
        // name. A task without a type never gets a header.
        section.setText(type != null ? type.getName() : null);
        ((TextView) convertView.findViewById(R.id.task_name)).setText(task.getName());
        ((TextView) convertView.findViewById(R.id.task_descr)).setText(task.getDescr());
        ((TextView) convertView.findViewById(R.id.task_score)).setText("+" + task.getScore());
        ((TextView) convertView.findViewById(R.id.task_state)).setText(task.isFinished() ? "已完成" : "未完成");
        return convertView;
    }
}
