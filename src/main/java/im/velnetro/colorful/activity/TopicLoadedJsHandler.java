/*
 * Bridge handler that ignores its payload and sets the activity's changed flag each time the page
 * sends this event.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.webview.BridgeHandler;
import im.velnetro.colorful.webview.ResponseCallback;

class TopicLoadedJsHandler implements BridgeHandler {

	final TopicDetailActivity activity;

	TopicLoadedJsHandler(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(String data, ResponseCallback function) {
		activity.changed = true;
	}

}
