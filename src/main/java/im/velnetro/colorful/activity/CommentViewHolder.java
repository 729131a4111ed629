/*
 * Caches a row's child views so getView can skip repeated findViewById lookups.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
    ImageView avatar;
    TextView name;
    TextView time;
    TextView content;
    View divider;
}
