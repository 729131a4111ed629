/*
 * Caches the image view and delete badge of one grid cell, so the adapter looks them up once per
 * inflated view instead of on every redraw.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;

import im.velnetro.company.juncai.R;

class ClubAnnouncementImageHolder
{
  final ClubAnnouncementImageAdapter adapter;
  ImageView deleteButton;
  ImageView image;
  
  public ClubAnnouncementImageHolder(ClubAnnouncementImageAdapter adapter, View view)
  {
    this.adapter = adapter;
    this.image = ((ImageView)view.findViewById(R.id.imageView));
    this.deleteButton = ((ImageView)view.findViewById(R.id.deleteImg));
  }
}
