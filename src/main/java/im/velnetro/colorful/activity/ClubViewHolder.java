/*
 * Holds the child views of one club row, so recycled rows skip repeated findViewById lookups.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ClubViewHolder {

    ClubViewHolder() {
    }

    ImageView clubIcon;
    TextView clubName;
    TextView locText;
    TextView membersText;
}
