/*
 * Holds a card row's root, title, image and subtitle views on top of the inherited base fields.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CardItemHolder extends BaseItemHolder {
    public View rootView;
    public TextView titleView;
    public ImageView imageView;
    public TextView subtitleView;
}
