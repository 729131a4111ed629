/*
 * Action-dialog entry that copies a comment's text. onClick passes the comment text and the
 * has_copy_comment string to CommonUtils.copyText, then closes the dialog that offered the entry.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.DialogController;
import im.velnetro.company.juncai.R;

class CopyClickListener implements View.OnClickListener {
    final CommentLongClickListener owner;
    final Comment comment;
    final DialogController dialog;

    CopyClickListener(CommentLongClickListener owner, Comment comment, DialogController dialog) {
        this.owner = owner;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v) {
		CommonUtils.copyText(comment.getComment(), ColorfulApplication.getAppContext().getString(R.string.has_copy_comment));
		dialog.dismiss();
	}
}
