/*
 * Confirm handler for clearing every article comment notify on the screen. It empties the list,
 * removes the load-more footer, disables the navigation-right control and refreshes the adapter.
 * It then clears the stored notifies of the current role and dismisses the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class ReplyArticleCommentClearListener implements View.OnClickListener {
	private final ReplyArticleCommentActivity activity;
	private final TextButtonsDialog dialog;

	ReplyArticleCommentClearListener(ReplyArticleCommentActivity activity, TextButtonsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.notifies.clear();
		// The footer is removed only if one is attached.
		if (activity.commentList.getFooterViewsCount() > 0) {
			activity.commentList.removeFooterView(activity.footerView);
		}
		activity.setNavigationRightEnable(false);
		activity.adapter.notifyDataSetChanged();
		
		// The in-memory list and the UI are updated first. The database is then cleared for the
		// current role's id.
		ArticleCommentNotifyManager.cleanCommentNotify(ColorfulApplication.getCurrentRole().getId());
		
		dialog.dismiss();
	}
}
