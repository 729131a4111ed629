/*
 * Holds the text and layout views of one filter row and registers itself as the row's tag in its
 * constructor. ChildFilterAdapter reads it back from recycled views, so those views are not
 * searched by id again.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

public class FilterItemHolder {
	public final View itemRoot;
    public final TextView itemText;
    public final RelativeLayout itemLayout;
    final ChildFilterAdapter adapter;

    public FilterItemHolder(final ChildFilterAdapter adapter, View view) {
        this.adapter = adapter;
        itemText = (TextView) view.findViewById(R.id.one_item);
        itemLayout = (RelativeLayout) view.findViewById(R.id.one_item_layout);
        itemRoot=view;
        view.setTag(this);
    }
}
