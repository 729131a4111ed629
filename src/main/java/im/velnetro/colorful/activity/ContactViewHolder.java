/*
 * Holds the avatar, name, phone and status views of one contact list row.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
    ImageView avatar;
    TextView nameView;
    TextView phoneView;
    TextView statusView;

    ContactViewHolder() {
    }
}
