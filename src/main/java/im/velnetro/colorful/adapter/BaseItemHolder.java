/*
 * Bare view holder whose fields the other item holders in this package inherit. It has no logic
 * and initialises nothing.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BaseItemHolder {
    public TextView nameView;
    public View footerView;
    public TextView countView;
    public View contentView;
    public ImageView iconView;
    public ImageView arrowView;
}
