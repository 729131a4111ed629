/*
 * Plain field holder for a row with a container view and two text lines.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.TextView;

class ItemViewHolder {
	public TextView primaryText;
	public TextView secondaryText;
	public View container;
}
