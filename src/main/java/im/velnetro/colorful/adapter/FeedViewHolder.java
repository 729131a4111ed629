/*
 * A plain holder for one feed row's views, filled once by FeedListAdapter.getView and read on
 * every rebind.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one feed row, kept in the row's tag. Views a row type does not have stay null.
 */
class FeedViewHolder {
    ImageView avatar;
    TextView name;
    TextView time;
    TextView status;
    View moreButton;
    TextView content;
    TextView cheer;
    TextView comment;
    View removeButton;
    /**
     * Holds the photo cells, which bindPhotos rebuilds on each bind.
     */
    GridLayout photos;
    ImageView videoCover;
    View newsLayout;
    ImageView newsImage;
    TextView newsTitle;
    TextView newsDesc;
    TextView repostContent;
}
