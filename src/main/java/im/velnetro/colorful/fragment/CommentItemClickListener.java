/*
 * Maps a tapped row to a Comment in CommentFragment's comments list and, unless the current role
 * wrote it, stores it as replyTarget and calls replyTo.
 */
package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * Tapping someone else's comment replies to it. The adapter's items are indexes into comments.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentFragment fragment;

    CommentItemClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows whose item is not an Integer are ignored.
        if (item instanceof Integer) {
            Comment comment = fragment.comments.get((Integer) item);
            // Compared with longValue because == on two Long objects compares references, not
            // values.
            if (comment.getRoleId().longValue() != ColorfulApplication.getCurrentRole().getId().longValue()) {
                fragment.replyTarget = comment;
                fragment.replyTo();
            }
        }
    }
}
