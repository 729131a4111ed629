/*
 * Lists the user's tasks under sticky headers by task type, with a header row showing the name,
 * level, sex and avatar taken from the launching intent. onCreate creates the empty task and type
 * lists, hands them to the adapter and sends the task list request. The helper callbacks receive
 * the result; bindHeader is not called inside this class.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.Task;
import com.velnetro.api.domain.TaskType;
import com.velnetro.api.request.TasksListCall;
import com.velnetro.api.request.TasksListRequest;

import im.velnetro.colorful.adapter.PersonalTaskAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PersonalTaskActivity extends BaseActivity {
	ArrayList<Task> tasks;
	ArrayList<TaskType> taskTypes;
	PersonalTaskAdapter adapter;
	StickyListHeadersListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_task);
		setNavigationTitle("我的任务");
		listView = (StickyListHeadersListView) findViewById(R.id.listView);
		tasks = new ArrayList<Task>();
		taskTypes = new ArrayList<TaskType>();
		// The adapter gets these same list instances, which start empty when loadTasks is called.
		adapter = new PersonalTaskAdapter(tasks,taskTypes);
		loadTasks();
	}

	private void loadTasks() {
		TasksListRequest request = new TasksListRequest(ColorfulApplication.getToken());
		TasksListCall call = new TasksListCall(request, new PersonalTaskCallback(this, this),
				new PersonalTaskErrorCallback(this, this));
		executeRequest(call);
	}

	final void bindHeader() {
		// The header is inflated and added to the list before its fields are filled.
		View header = LayoutInflater.from(this).inflate(R.layout.header_personal_task,null);
		listView.addHeaderView(header);
		((TextView)header.findViewById(R.id.textView)).setText(getIntent().getStringExtra("extra_name"));
		((TextView)header.findViewById(R.id.textView3)).setText(String.valueOf(getIntent().getLongExtra("extra_level",0)));
		((ImageView)header.findViewById(R.id.imageView2)).setImageResource(getIntent().getIntExtra("extra_sex",1) == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
		// The avatar is requested at 60x60 and cropped to a circle, with the default avatar shown
		// while it loads.
		Glide.with(this).load(CommonUtils.getResizedImageUrl(getIntent().getStringExtra("extra_avatar_url"), 60f, 60f)).placeholder(
				R.drawable.default_avatar180).transform(new GlideCircleTransform(this)).into((ImageView)header.findViewById(R.id.imageView));
	}
}
