/*
 * Action-dialog entry for deleting a comment. Instead of acting at once, it opens a
 * TextButtonsDialog asking for confirmation with cancel and confirm buttons, then closes the
 * original action dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.widget.dialog.DialogController;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DeleteClickListener implements View.OnClickListener {
    final CommentLongClickListener owner;
    final Comment comment;
    final DialogController dialog;

    DeleteClickListener(CommentLongClickListener owner, Comment comment, DialogController dialog) {
        this.owner = owner;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v) {
		TextButtonsDialog confirmDialog = new TextButtonsDialog().show(owner.activity);
		confirmDialog.setTitle("删除此评论？");
		confirmDialog.addButton("取消", new CancelCommentDeleteClickListener(this, confirmDialog));
		// The confirm listener receives this object, which gives it the comment and, through
		// owner, the activity.
		confirmDialog.addButton("确定", new ConfirmCommentDeleteClickListener(this, confirmDialog));
		dialog.dismiss();
	}
}
