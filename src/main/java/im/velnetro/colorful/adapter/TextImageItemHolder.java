/*
 * Holds a text-and-image row's second icon, title, subtitle and root on top of the base fields.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TextImageItemHolder extends BaseItemHolder{
    public ImageView iconView2;
    public TextView titleView;
    public TextView subtitleView;
    public View rootView;
}
