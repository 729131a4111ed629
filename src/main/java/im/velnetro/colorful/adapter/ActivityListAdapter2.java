/*
 * Adapts a fragment's list of ActivityInfo to item_activity_v2 rows, reusing recycled rows through
 * the ActivityViewHolder kept in their tag. The text is bound by ActivityListAdapter.bindRow. The
 * poster is loaded with Glide tied to the fragment, so its loads follow the fragment's lifecycle.
 */
package im.velnetro.colorful.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * Rows of the world activity list (item_activity_v2): poster, title, place, start time, sign-ups,
 * cost and praises. The list is the fragment's own, so its changes show on the next redraw.
 */
public class ActivityListAdapter2 extends BaseAdapter {
    private final Fragment fragment;
    private final LayoutInflater inflater;
    private final List<ActivityInfo> activities;

    public ActivityListAdapter2(Fragment fragment, LayoutInflater inflater, List<ActivityInfo> activities) {
        this.fragment = fragment;
        this.inflater = inflater;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ActivityViewHolder holder;
        // A new row creates its holder, which tags the row; a recycled row gets that holder back
        // from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_activity_v2, parent, false);
            holder = new ActivityViewHolder(this, view);
        } else {
            holder = (ActivityViewHolder) view.getTag();
        }
        ActivityInfo one = activities.get(position);
        ActivityListAdapter.bindRow(holder, one);
        // Loaded on every bind so a recycled row's old poster gets replaced, with event_icon
        // showing while the load runs.
        Glide.with(fragment).load(one.getPoster()).placeholder(R.drawable.event_icon).centerCrop().into(holder.posterView);
        return view;
    }
}
