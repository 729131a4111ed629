/*
 * Backs a list of string filter options in which at most one row is marked selected. The adapter
 * keeps the chosen index, and getView sets each row layout's selected state by comparing that
 * index with the row position. Callers supply rows with setItems and pick one with toggleSelection
 * or selectPosition, and each of these calls refreshes the list.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import im.velnetro.company.juncai.R;

public class ChildFilterAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * A value of -1 means no row is selected, because no row index ever equals it.
	 */
	private int selectedPosition = -1;

	private String[] items;

	public ChildFilterAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public int getSelectedPosition(){
		return selectedPosition;
	}

	/**
	 * Choosing the index that is already selected clears the selection. With 3 selected,
	 * toggleSelection(3) sets -1, while toggleSelection(5) sets 5.
	 */
	public void toggleSelection(int newSelected) {
		if (newSelected != selectedPosition) {
			selectedPosition = newSelected;
		} else {
			selectedPosition = -1;
		}
		notifyDataSetChanged();
	}


	public void setItems(String[] itemArray) {
		items = itemArray;
		notifyDataSetChanged();
	}

	public void selectPosition(int position){
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null array and an empty array both count as zero rows, so no row is requested that
		// would index them.
		return (items != null && items.length > 0) ? items.length : 0;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		FilterItemHolder holder = null;

		// A new row view gets its holder here, and the holder's constructor stores itself as the
		// view's tag, which the branch below reads back on reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_child_filter, viewGroup, false);
			holder = new FilterItemHolder(this, convertView);
		} else {
			holder = (FilterItemHolder) convertView.getTag();
		}

		if(selectedPosition == i){
			holder.itemLayout.setSelected(true);
		}else{
			holder.itemLayout.setSelected(false);
		}

		String text = items[i];
		// A null entry shows a fixed placeholder text instead of empty text.
		holder.itemText.setText(text == null ? "1234" : text);

		return convertView;
	}
}
