/*
 * Holds a simple row's root, image and text views plus the base holder fields.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SimpleItemHolder extends BaseItemHolder {
    public ImageView imageView;
    public View rootView;
    public TextView textView;
}
