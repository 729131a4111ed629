/*
 * Holds the views of one comment row, so a recycled row can be bound again without looking each
 * view up.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CommentItemHolder {
    TextView articleTitleView;
    ImageView avatarView;
    TextView contentView;
    TextView dateView;
    TextView myCommentView;
    ImageView myCommentTypeView;
    TextView nameView;

    CommentItemHolder() {
    }
}
