/*
 * Confirm handler for deleting the topic comment notify at a fixed position. It removes the entry
 * from the list and refreshes the adapter, and disables the navigation-right control when nothing
 * is left. It deletes the stored notify, toasts a deletion notice and closes the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.bean.TopicNotify;
import im.velnetro.colorful.db.manager.TopicNotifyManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ReplyTopicCommentDeleteListener implements View.OnClickListener {
	private final ReplyTopicCommentActivity activity;
	private final int position;
	private final TextButtonsDialog dialog;

	ReplyTopicCommentDeleteListener(ReplyTopicCommentActivity activity, int position, TextButtonsDialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		// The notify is read before removal, because deleteCommentNotify still needs it
		// afterwards.
		TopicNotify notify = activity.notifies.get(position);
		activity.notifies.remove(position);
		activity.adapter.notifyDataSetChanged();
		
		if (activity.notifies.size() == 0) {
			activity.setNavigationRightEnable(false);
		}
		TopicNotifyManager.deleteCommentNotify(notify);
		CommonUtils.showToast(activity, "已删除");
		dialog.dismiss();
	}
}
