/*
 * Holds a row's left and right image views and title, on top of the base holder fields.
 */
package im.velnetro.colorful.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageItemHolder extends BaseItemHolder {
    public ImageView rightImageView;
    public ImageView leftImageView;
    public TextView titleView;
}
