/*
 * Holds the views of an audio row: play status, progress bar, duration and cover. These sit on top
 * of the base holder fields.
 */
package im.velnetro.colorful.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class AudioItemHolder extends BaseItemHolder {
    public ImageView playStatusView;
    public ProgressBar progressBar;
    public TextView durationView;
    public ImageView coverView;
}
