/*
 * Loads the card image in the background and then shares the page through ChatSessionManager with
 * 1 as the last argument. A null result falls back to a 50 dp thumbnail scaled from the default
 * icon, and the full-size icon is recycled. The URL is captured at construction, so a later show()
 * cannot replace it. The progress started by performShare is dismissed on both paths.
 */
package im.velnetro.colorful.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.ImageUtils;
import im.velnetro.company.juncai.R;

class ShareSessionImageTask extends AsyncTask<Object, Void, Bitmap> {
	final CardShareDialog shareDialog;
	final String shareUrl;

	ShareSessionImageTask(CardShareDialog shareDialog, String shareUrl) {
		this.shareDialog = shareDialog;
		this.shareUrl = shareUrl;
	}

	@Override
		protected Bitmap doInBackground(Object... params) {
			return ImageUtils.loadBitmap(shareDialog.card.getCardImage());
		}

	protected void shareWithBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			Bitmap icon = BitmapFactory.decodeResource(shareDialog.activity.getResources(),
					R.drawable.icon_square);
			Bitmap thumb = Bitmap.createScaledBitmap(icon,
					DensityUtils.dip2px(50.0F),
					DensityUtils.dip2px(50.0F), true);
			icon.recycle();
			ChatSessionManager.getInstance().shareWebPage(shareUrl,
					shareDialog.card.getCardTitle(),
					shareDialog.card.getCardDescr(),
					thumb,
					1);
			shareDialog.activity.dismissProgress();
		} else {
			shareDialog.activity.dismissProgress();
			ChatSessionManager.getInstance().shareWebPage(shareUrl,
					shareDialog.card.getCardTitle(),
					shareDialog.card.getCardDescr(),
					bitmap,
					1);
			super.onPostExecute(bitmap);
		}
	}

	@Override
		protected void onPostExecute(Bitmap bitmap) {
			shareWithBitmap(bitmap);
		}
}
