/*
 * Adds to BaseItemHolder the label, icon, status image and progress bar of a row that shows
 * progress.
 */
package im.velnetro.colorful.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ProgressViewHolder extends BaseItemHolder {
	public TextView label;
	public ImageView icon;
	public ImageView status;
	public ProgressBar progress;
}
