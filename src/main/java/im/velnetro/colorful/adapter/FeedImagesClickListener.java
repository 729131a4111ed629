/*
 * Opens the image viewer on a feed's pictures. Each listener carries the full-size and thumbnail
 * url arrays plus the tapped picture's index, and passes them with true to CommonUtils.showImages.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.util.CommonUtils;

class FeedImagesClickListener implements View.OnClickListener {
    final FeedListAdapter owner;
    final String[] urls;
    final String[] thumbs;
    /**
     * Position of the tapped picture in both urls and thumbs.
     */
    final int index;

    FeedImagesClickListener(FeedListAdapter owner, String[] urls, String[] thumbs, int index) {
        this.owner = owner;
        this.urls = urls;
        this.thumbs = thumbs;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.showImages(owner.context, urls, thumbs, index, true);
    }
}
