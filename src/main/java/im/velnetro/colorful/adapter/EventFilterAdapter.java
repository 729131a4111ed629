/*
 * Supplies a list of event filter labels, read from a string array resource when the adapter is
 * built, and renders each label as one row. Even positions put their label in the "one" sub-layout
 * and odd positions in the "two" sub-layout, hiding the other, so one inflated row type serves
 * both. A single selected position is held here and changed through setSelectedPosition. The
 * visible sub-layout of the matching row is marked selected and every other row is unmarked.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import im.velnetro.company.juncai.R;

public class EventFilterAdapter extends BaseAdapter {


	private LayoutInflater inflater;
	
	private String[] filters;
	/**
	 * -1 matches no position, so no row shows as selected until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	
	public EventFilterAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		Resources resources = context.getResources();
		filters = resources.getStringArray(R.array.event_filter);
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		// Redraws the rows so the previously selected row is unmarked and the new one is marked.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null or empty array yields zero rows rather than failing on length.
		if(filters != null && filters.length > 0)
			return filters.length;
		else 
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventFilterViewHolder viewHolder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_event_filter, parent, false);
			// The holder constructor tags the new view with itself, which is what lets the getTag
			// cast below work on recycled rows.
			viewHolder = new EventFilterViewHolder(this, convertView);
		}else {
			viewHolder = (EventFilterViewHolder) convertView.getTag();
		}
		// Example: position 3 is odd, so its label goes into twoItem and oneItemLayout is hidden;
		// position 4 is even and uses oneItem. Both branches set visibility, because a recycled
		// row may have shown the other half.
		if(position%2 == 0) {
			if(selectedPosition == position)
				viewHolder.oneItemLayout.setSelected(true);
			else
				viewHolder.oneItemLayout.setSelected(false);
			viewHolder.oneItem.setText(filters[position]);
			viewHolder.oneItemLayout.setVisibility(View.VISIBLE);
			viewHolder.twoItemLayout.setVisibility(View.GONE);
		}else {
			if(selectedPosition == position)
				viewHolder.twoItemLayout.setSelected(true);
			else
				viewHolder.twoItemLayout.setSelected(false);
			viewHolder.twoItem.setText(filters[position]);
			viewHolder.twoItemLayout.setVisibility(View.VISIBLE);
			viewHolder.oneItemLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

}
