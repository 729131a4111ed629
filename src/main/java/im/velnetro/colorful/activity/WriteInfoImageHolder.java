package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;

import im.velnetro.company.juncai.R;

/**
 * Finds the image and delete views once per row view.
 */
class WriteInfoImageHolder
{
  final WriteInfoImageAdapter adapter;
  ImageView deleteButton;
  ImageView image;
  
  public WriteInfoImageHolder(WriteInfoImageAdapter paramWriteInfoImageAdapter, View paramView)
  {
    this.adapter = paramWriteInfoImageAdapter;
    this.image = ((ImageView)paramView.findViewById(R.id.imageView));
    this.deleteButton = ((ImageView)paramView.findViewById(R.id.deleteImg));
  }
}
