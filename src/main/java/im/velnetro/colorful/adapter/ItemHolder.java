/*
 * Standalone holder of five row views; it does not extend BaseItemHolder.
 */
package im.velnetro.colorful.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder{
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView infoView;
    TextView statusView;
}
