/*
 * Handles the server reply to a video delete request: on success it drops the deleted tasks from
 * the activity's list, resets the title and delete controls and redraws; on failure it only shows
 * a toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.request.cloud.CloudResponse;
import im.velnetro.company.juncai.R;

import java.util.List;

class DeleteVideosCallback extends ApiResponseListener<CloudResponse> {
	final MyVideoActivity activity;
	final List tasks;

	DeleteVideosCallback(MyVideoActivity activity, Context context, List tasks) {
		super(context);
		this.activity = activity;
		this.tasks = tasks;
	}

	@Override
	public void onResponse(CloudResponse t) {
		super.onResponse(t);
		if (t.isRet()) {
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			// tasks is a raw List, so each entry is cast to WrapUploadTask and removed from
			// uploadTasks by equality.
			for (WrapUploadTask wrapUploadTask : (List<WrapUploadTask>) tasks) {
				activity.uploadTasks.remove(wrapUploadTask);
			}
			MyVideoActivity.access$2100(activity, tasks);
			// The title shows the remaining count, e.g. five tasks with two deleted gives 我的视频(3).
			activity.setNavigationTitle("我的视频(" + activity.uploadTasks.size() + ")");
			((TextView) (activity.bottomBar.findViewById(R.id.delete))).setText("删除");
			MyVideoActivity.access$1800(activity, false);
			// Folder type 3 gets the 管理 label on the right button; every other type gets 删除.
			if (activity.folderType == 3) {
				activity.setNavigationRightText("管理");
			} else {
				activity.setNavigationRightText("删除");
			}
			activity.refreshViews();
			activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
		}
	}
}
