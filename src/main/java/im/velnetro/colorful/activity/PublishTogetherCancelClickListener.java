/*
 * Click handler for the popup's cancel button. It dismisses the activity's dialog and then
 * finishes the activity, which leaves the publish screen.
 */
package im.velnetro.colorful.activity;

import android.view.View;

/**
 * 弹出窗口取消监听
 * 
 */
class PublishTogetherCancelClickListener implements View.OnClickListener {
	private final PublishTogertherActivity activity;

	PublishTogetherCancelClickListener(PublishTogertherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.finish();
	}
}
