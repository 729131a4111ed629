/*
 * Base for adapters over ActivityInfo rows. It holds the context, an inflater made from it and the
 * row list, and answers count, item and position-as-id from that list. getView is left to
 * subclasses.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.velnetro.api.domain.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a module's activities (ActivityInfo), from the list given to setData; subclasses draw
 * the row.
 */
public abstract class ActivityRowsAdapter extends BaseAdapter {
    final Context context;
    final LayoutInflater inflater;
    /**
     * Starts empty, so the count is 0 before setData is called.
     */
    List<ActivityInfo> data = new ArrayList<ActivityInfo>();

    ActivityRowsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<ActivityInfo> data) {
        // Keeps the caller's list itself and does not notify the list view, so the caller must
        // call notifyDataSetChanged. The list must not be null, since getCount calls size on it.
        this.data = data;
    }

    public List<ActivityInfo> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
