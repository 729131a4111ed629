/*
 * Caches the image view and delete badge of one grid cell, so the adapter looks them up once per
 * inflated view rather than on every redraw.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;

import im.velnetro.company.juncai.R;

class WriteInfoImageHolder
{
  final WriteInfoImageAdapter adapter;
  ImageView deleteButton;
  ImageView image;
  
  public WriteInfoImageHolder(WriteInfoImageAdapter adapter, View view)
  {
    this.adapter = adapter;
    this.image = ((ImageView)view.findViewById(R.id.imageView));
    this.deleteButton = ((ImageView)view.findViewById(R.id.deleteImg));
  }
}
