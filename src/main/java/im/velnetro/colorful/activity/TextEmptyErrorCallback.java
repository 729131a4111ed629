package im.velnetro.colorful.activity;

import android.content.Context;

import com.a.a.ae;

import im.velnetro.colorful.net.NetworkErrorListener;

/**
 * Only the base class's error handling runs here.
 */
class TextEmptyErrorCallback extends NetworkErrorListener {
    final TopicTextActivity activity;

    TextEmptyErrorCallback(TopicTextActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
	public void onErrorResponse(ae error) {
		super.onErrorResponse(error);
	}
}
