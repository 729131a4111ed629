/*
 * Holds the row views that VideoListAdapter looks up once, so recycled rows skip findViewById.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

class VideoViewHolder {

    ImageView playerHeadImage;
    ImageView videoImage;
    TextView address;
    TextView viewerCount;
    TextView time;
    TextView playerName;
    TextView title;
}
