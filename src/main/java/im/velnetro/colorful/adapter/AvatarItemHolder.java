/*
 * Holds the views of an avatar row: a circular avatar, a second name and a description. It adds
 * them to the shared holder fields.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.TextView;

import im.velnetro.colorful.widget.CircleImageView;

class AvatarItemHolder extends BaseItemHolder {
    public View rootView;
    public TextView nameView2;
    public CircleImageView avatarView;
    public TextView descView;
}
