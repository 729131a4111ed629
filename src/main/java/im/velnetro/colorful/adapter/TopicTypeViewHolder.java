/*
 * Finds a topic row's four views once and stores itself as the row view's tag.
 * TopicTypeAdapter.getView creates it for new rows and reads it back from the tag for recycled
 * ones.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

public class TopicTypeViewHolder {
    final TopicTypeAdapter owner;
    public final ImageView typeView;
    public final TextView titleView;
    public final TextView lookCountView;
    public final ImageView iconView;
    public final View rootView;

    public TopicTypeViewHolder(TopicTypeAdapter owner, View rootView) {
        this.owner = owner;
        this.typeView = (ImageView) rootView.findViewById(R.id.topic_type);
        this.titleView = (TextView) rootView.findViewById(R.id.topic_title);
        this.lookCountView = (TextView) rootView.findViewById(R.id.topic_look);
        this.iconView = (ImageView) rootView.findViewById(R.id.topic_icon);
        this.rootView = rootView;
        rootView.setTag(this);
    }
}
