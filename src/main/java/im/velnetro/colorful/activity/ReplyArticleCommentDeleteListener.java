/*
 * Confirm handler for deleting one article comment notify at a fixed list position. It removes the
 * entry from the activity's list and refreshes the adapter. It disables the navigation-right
 * control when the list becomes empty, deletes the notify from storage and closes the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ReplyArticleCommentDeleteListener implements View.OnClickListener {
	private final ReplyArticleCommentActivity activity;
	private final int position;
	private final TextButtonsDialog dialog;

	ReplyArticleCommentDeleteListener(ReplyArticleCommentActivity activity, int position, TextButtonsDialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		// The notify is read before it is removed, because deleteCommentNotify needs the object
		// after the list entry is gone.
		ArticleCommentNotify notify = activity.notifies.get(position);
		activity.notifies.remove(position);
		activity.adapter.notifyDataSetChanged();
		
		// For example, deleting the last of one entry leaves size 0, so the control is disabled.
		if (activity.notifies.size() == 0) {
			activity.setNavigationRightEnable(false);
		}
		ArticleCommentNotifyManager.deleteCommentNotify(notify);
		
		dialog.dismiss();
	}
}
