/*
 * Builds a DialogController menu for a long-pressed comment: copy is offered for every comment,
 * and delete only when the comment's role is the current role, which hands off to
 * CommentFragment.deleteComment.
 */
package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.DialogController;

/**
 * Long press on a comment: copy its text, and delete it when it is one's own.
 */
class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final CommentFragment fragment;

    CommentLongClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Returning false leaves the long press unconsumed for rows that are not comments.
        if (!(item instanceof Integer)) {
            return false;
        }
        final Comment comment = fragment.comments.get((Integer) item);
        final DialogController dialog = new DialogController().show(fragment.getActivity());
        // Each action dismisses the dialog first, then acts on the comment captured here.
        dialog.addItem("复制", v -> {
            dialog.dismiss();
            CommonUtils.copyText(comment.getComment(), "已复制");
        });
        // Compared with longValue because == on Long objects would compare references.
        if (comment.getRoleId().longValue() == ColorfulApplication.getCurrentRole().getId().longValue()) {
            dialog.addItem("删除", v -> {
                dialog.dismiss();
                fragment.deleteComment(comment);
            });
        }
        return true;
    }
}
