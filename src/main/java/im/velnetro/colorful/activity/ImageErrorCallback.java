/*
 * On a failed contents request for the image topic screen, it runs the base error handling,
 * returns the footer to Idle after 500 ms and stops the pull-to-refresh indicator.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class ImageErrorCallback extends NetworkErrorListener {
    final TopicImageActivity activity;

    ImageErrorCallback(TopicImageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		activity.footer.setState(LoadState.Idle, 500l);
		activity.listView.onRefreshComplete();
	}
}
