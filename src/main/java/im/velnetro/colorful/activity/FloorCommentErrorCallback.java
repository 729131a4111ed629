/*
 * On a failed comment request, it lets the base listener handle the error. It then clears the
 * in-flight flag so another load can start, and returns the footer to Idle after 500 ms.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class FloorCommentErrorCallback extends NetworkErrorListener {
	final TopicFloorDetailActivity activity;
	FloorCommentErrorCallback(TopicFloorDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		
		activity.commentsRequested = false;
		activity.footer.setState(LoadState.Idle , 500l);
	}
}
