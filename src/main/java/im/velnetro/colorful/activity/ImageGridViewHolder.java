/*
 * Caches the image and delete-icon views of one grid cell, looked up once from the cell view when
 * ImageGridAdapter first sees it.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;

import im.velnetro.company.juncai.R;

class ImageGridViewHolder {
    final ImageGridAdapter adapter;
    ImageView deleteImg;
    ImageView imageView;

    public ImageGridViewHolder(ImageGridAdapter imageGridAdapter, View tag) {
        this.adapter = imageGridAdapter;
        this.imageView = (ImageView) tag.findViewById(R.id.imageView);
        this.deleteImg = (ImageView) tag.findViewById(R.id.deleteImg);
    }
}
