/*
 * Click handler that shows an image. It builds a resized URL from the stored url and the
 * activity's imageSize[0] and imageSize[1], then passes both the resized and the original URL to
 * showImage.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.CommonUtils;

class ShowAudioMenuListener implements View.OnClickListener {

	final TopicFloorDetailActivity activity;
	final String url;

	ShowAudioMenuListener(TopicFloorDetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		String menuUrl = CommonUtils.getResizedImageUrl(this.url, activity.imageSize[0],
				activity.imageSize[1]);
		CommonUtils.showImage(activity, menuUrl, this.url, true);
	}

}
