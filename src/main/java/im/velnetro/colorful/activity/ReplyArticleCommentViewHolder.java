/*
 * Cached child views of one comment row, kept in the row's tag by ReplyArticleCommentAdapter.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ReplyArticleCommentViewHolder {
	ImageView avatar;
	TextView name;
	TextView content;
	TextView date;
	TextView myComment;
	TextView articleTitle;
}
