/*
 * Holds references to a comment row's avatar, name, text, date and label views.
 */
package im.velnetro.colorful.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of CommentListAdapter (item_article_comment).
 */
class CommentViewHolder {
    ImageView avatar;
    TextView name;
    TextView content;
    TextView date;
    TextView label;
}
