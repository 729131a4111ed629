/*
 * Click handler for the popup's close button. It only dismisses the activity's dialog, and the
 * publish screen stays open.
 */
package im.velnetro.colorful.activity;

import android.view.View;

/**
 * 弹出窗口关闭监听
 * 
 */
class PublishTogetherDismissClickListener implements View.OnClickListener {
	private final PublishTogertherActivity activity;

	PublishTogetherDismissClickListener(PublishTogertherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
