/*
 * Adds a single label text view to BaseItemHolder for rows that show only text.
 */
package im.velnetro.colorful.adapter;

import android.widget.TextView;

class TextViewHolder extends BaseItemHolder {
	public TextView label;
}
