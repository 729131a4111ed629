/*
 * Turns the floor detail comment input into a reply to the chosen comment. It closes the action
 * dialog, records the target role id and nickname on the activity, and focuses the input with a
 * reply hint. The keyboard is then shown 300 ms later through ShowKeyboardTask.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.widget.dialog.DialogController;

class ReplyClickListener implements View.OnClickListener {
    final CommentLongClickListener owner;
    final DialogController dialog;
    final Comment comment;

    ReplyClickListener(CommentLongClickListener owner, DialogController dialog, Comment comment) {
        this.owner = owner;
        this.dialog = dialog;
        this.comment = comment;
    }

    @Override
	public void onClick(View v) {
		dialog.dismiss();
		
		owner.activity.commentInput.setVisibility(View.VISIBLE);
		owner.activity.replying = true;
		owner.activity.replyRoleId = comment.getRoleId();
		owner.activity.replyNickname = comment.getNickName();
		owner.activity.commentInput.requestFocus();
		owner.activity.commentInput.setHint("回复" + comment.getNickName() + ":");
		
		owner.activity.handler.postDelayed(new ShowKeyboardTask(this), 300);
	}
}
