/*
 * Looks up the seven views of an item_activity_v2 row once and stores itself as the row's tag. An
 * adapter can then get the holder back from a recycled row instead of searching for the views
 * again.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

/**
 * Views of one item_activity_v2 row; the row is tagged with the holder.
 */
public class ActivityViewHolder {
    final BaseAdapter adapter;
    public final TextView titleView;
    public final TextView addressView;
    public final TextView praiseView;
    public final TextView costView;
    public final TextView timeView;
    public final TextView joinView;
    public final ImageView posterView;

    public ActivityViewHolder(BaseAdapter adapter, View view) {
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.title);
        addressView = (TextView) view.findViewById(R.id.address);
        praiseView = (TextView) view.findViewById(R.id.praise);
        costView = (TextView) view.findViewById(R.id.cost);
        timeView = (TextView) view.findViewById(R.id.time);
        joinView = (TextView) view.findViewById(R.id.join);
        posterView = (ImageView) view.findViewById(R.id.poster);
        // Tagging here is what lets getView cast getTag back to this holder; a row not built
        // through this constructor has no such tag.
        view.setTag(this);
    }
}
