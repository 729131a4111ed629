/*
 * Wraps one filter row. It finds the title and grid views, gives the grid its own
 * ChildFilterAdapter and a FilterItemClickListener, and stores itself as the row view's tag.
 * FilterAdapter.getView relies on that tag to reuse the holder for recycled rows.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.TextView;

import im.velnetro.colorful.bean.FilterItem;
import im.velnetro.colorful.widget.MyGridView;
import im.velnetro.company.juncai.R;

public class FilterViewHolder {
    final FilterAdapter adapter;
    public final TextView titleView;
    public final MyGridView gridView;
    FilterAdapter parentAdapter;
    public ChildFilterAdapter gridAdapter;
    public final View rootView;
    final FilterItem item;

    /**
     * The first adapter argument is stored as adapter and supplies the context. The last argument
     * is stored as parentAdapter, which the click listener calls.
     */
    public FilterViewHolder(FilterAdapter parentAdapter, View rootView, FilterItem item,
                            FilterAdapter adapter) {
        this.adapter = parentAdapter;
        this.titleView = (TextView) rootView.findViewById(R.id.group_title);
        this.gridView = (MyGridView) rootView.findViewById(R.id.filter_grid);
        this.parentAdapter = adapter;
        this.item = item;
        gridAdapter = new ChildFilterAdapter(parentAdapter.context);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new FilterItemClickListener(this, parentAdapter));
        rootView.setTag(this);
        this.rootView = rootView;
    }
}
