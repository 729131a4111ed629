/*
 * Opens an action dialog when a floor detail row is long-pressed while the list shows comments.
 * The entries offered depend on whether the comment belongs to the current role.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.widget.dialog.DialogController;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

    final TopicFloorDetailActivity activity;

	CommentLongClickListener(TopicFloorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Mode 3 is the comment list
		if (activity.adapter.getMode() == 3) {
			Comment comment = (Comment) parent.getItemAtPosition(position);
			if (comment == null) {
				// Returning false leaves the long press unconsumed when the row has no comment.
				return false;
			}
			DialogController dialog = new DialogController().show(activity);
			
			// Ids are compared by longValue so two equal Long objects still match. Reply is
			// offered only on other roles' comments, and delete only on the current role's own.
			if (comment.getRoleId().longValue() != ColorfulApplication.getCurrentRole().getId().longValue()) {
				dialog.addItem("回复", new ReplyClickListener(this, dialog, comment));
				
			}
			dialog.addItem("复制", new CopyClickListener(this, comment, dialog));
			if (comment.getRoleId().longValue() == ColorfulApplication.getCurrentRole().getId().longValue()) {
				dialog.addItem("删除", new DeleteClickListener(this, comment, dialog));
			}
		}
		// The press is consumed in every other case, including praise mode where no dialog opens.
		return true;
	}
}
