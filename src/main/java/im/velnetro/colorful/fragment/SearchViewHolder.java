/*
 * Caches a search row's avatar, name, check and label views so recycled rows skip view lookups.
 */
package im.velnetro.colorful.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class SearchViewHolder {
  ImageView avatarView;
  TextView nameView;
  ImageView checkView;
  TextView labelView;
}
