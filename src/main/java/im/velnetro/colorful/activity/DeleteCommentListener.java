/*
 * Confirm handler for deleting one comment. It dismisses the dialog, then asks the activity to
 * delete the comment captured at construction, passing its id and creation time.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DeleteCommentListener implements View.OnClickListener {

	final TopicFloorDetailActivity activity;
	final TextButtonsDialog dialog;
	final Comment comment;

	DeleteCommentListener(TopicFloorDetailActivity activity, TextButtonsDialog dialog, Comment comment) {
		this.activity = activity;
		this.dialog = dialog;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		activity.deleteComment(comment.getId(), comment.getCtime());
	}

}
