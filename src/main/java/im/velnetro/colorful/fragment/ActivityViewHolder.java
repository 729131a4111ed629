/*
 * Caches the subviews of one inflated item_activities row, so getView can rebind recycled rows
 * without looking up views again.
 */
package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

class ActivityViewHolder {
    TextView typeText;
    TextView hintText;
    TextView timeText;
    TextView titleText;
    TextView runText;
    ImageView runIcon;
    LinearLayout runLayout;
    ImageView posterImage;

    /**
     * Each id must exist in the row layout with the matching widget type. A wrong type fails the
     * cast, and a missing id leaves the field null.
     */
    public ActivityViewHolder(View convertView) {
        timeText = (TextView) convertView
                .findViewById(R.id.time);
        runIcon = (ImageView) convertView
                .findViewById(R.id.iv_is_run);
        posterImage = (ImageView) convertView
                .findViewById(R.id.imageview);
        runText = (TextView) convertView
                .findViewById(R.id.tv_is_run);

        titleText = (TextView) convertView
                .findViewById(R.id.title);
        typeText = (TextView) convertView
                .findViewById(R.id.type);
        hintText = (TextView) convertView
                .findViewById(R.id.hint);
        runLayout = (LinearLayout) convertView
                .findViewById(R.id.ll_is_run);
    }
}
