/*
 * Backs a list of filter groups, where each row shows a title and a grid of options driven by a
 * ChildFilterAdapter. Each FilterItem keeps two indexes: a pending selectIndex, changed as options
 * are tapped, and a committed filterIndex, which getView passes to the grid. buildFilterValue
 * copies every selectIndex into filterIndex and joins the item values with "|". updateConfirmState
 * enables the confirm view only while some group has a pending choice. setItems must be called
 * before any method that walks or indexes the list, since only getCount guards against null.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.velnetro.colorful.bean.FilterItem;
import im.velnetro.company.juncai.R;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    /**
     * Static, so one buffer is shared by every FilterAdapter instance; only the returned String
     * outlives a call.
     */
    private static StringBuffer resultBuilder = new StringBuffer();
    private LayoutInflater inflater;
    private List<FilterItem> items;
    private TextView confirmView;
    Context context;

    public FilterAdapter(Context context, TextView confirmView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.confirmView = confirmView;
    }

    /**
     * Stops at the first group whose selectIndex is not -1, enables the confirm view and returns
     * true. If no group has a pending choice, it disables the view and returns false.
     */
    final boolean updateConfirmState() {
        boolean result = false;
        for (FilterItem item : items) {
            if (item.getSelectIndex() != -1) {
                confirmView.setEnabled(true);
                result = true;
                break;
            }
        }
        if (!result) {
            confirmView.setEnabled(false);
        }
        return result;
    }

    public String buildFilterValue() {
        // Cleared first because the static buffer still holds the previous result.
        resultBuilder.setLength(0);
        for (FilterItem item : items) {
            // Commits the pending choice as the filter index before the item's value is read.
            item.setFilterIndex(item.getSelectIndex());
            resultBuilder.append(item.getFilterValue()).append("|");
        }
        // Drops the trailing separator: values A and B build "A|B|", which becomes "A|B". With no
        // items the result is an empty string.
        if (resultBuilder.length() > 0) {
            resultBuilder.setLength(resultBuilder.length() - 1);
        }
        return resultBuilder.toString();
    }

    public void setItems(List<FilterItem> items) {
        this.items = items;
    }

    /**
     * Clears every pending selection, and also the committed indexes when includeFilter is true.
     * It then redraws, because getView feeds filterIndex to each grid.
     */
    public void resetSelection(boolean includeFilter) {
        for (FilterItem item : items) {
            if (includeFilter) {
                item.setFilterIndex(-1);
            }
            if (item.getSelectIndex() != -1) {
                item.setSelectIndex(-1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 while items is null or empty, so the list can be attached before setItems.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final FilterItem item = items.get(position);
        FilterViewHolder holder;
        // A new row gets a FilterViewHolder, which stores itself as the view's tag. A recycled row
        // reads that tag back.
        if (view == null) {
            view = inflater.inflate(R.layout.item_together_filter, parent, false);
            holder = new FilterViewHolder(this, view, item, this);
        } else {
            holder = (FilterViewHolder) view.getTag();
        }
        holder.titleView.setText(item.getTitle());
        // The grid gets the committed filterIndex, not the pending selectIndex.
        holder.gridAdapter.selectPosition(item.getFilterIndex());
        holder.gridAdapter.setItems(item.getItems());
        return view;
    }
}
