/*
 * Looks up the two alternating sub-layouts of a filter row, with their text and line views, once
 * per inflated view. It stores itself as the view's tag so EventFilterAdapter.getView can read it
 * back when a row is recycled.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

public class EventFilterViewHolder {

	final EventFilterAdapter adapter;
	public final TextView oneItem;
	public final ImageView oneItemLine;
	public final RelativeLayout oneItemLayout;
	public final TextView twoItem;
	public final ImageView twoItemLine;
	public final RelativeLayout twoItemLayout;
	
	public final View itemView;
	
	public EventFilterViewHolder(EventFilterAdapter adapter,View view) {
		this.adapter = adapter;
		oneItem = (TextView) view.findViewById(R.id.one_item);
		oneItemLine = (ImageView) view.findViewById(R.id.one_item_line);
		oneItemLayout = (RelativeLayout) view.findViewById(R.id.one_item_layout);
		twoItem = (TextView) view.findViewById(R.id.two_item);
		twoItemLine = (ImageView) view.findViewById(R.id.two_item_line);
		twoItemLayout = (RelativeLayout) view.findViewById(R.id.two_item_layout);
		
		itemView = view;
		// Without this tag, the adapter's getTag cast on a reused row would return null.
		itemView.setTag(this);
	}
}
