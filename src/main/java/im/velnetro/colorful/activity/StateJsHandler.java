/*
 * Bridge handler that copies the page's "state" value into joinState. A missing key yields 0, and
 * a payload that is not JSON is printed without changing the state.
 */
package im.velnetro.colorful.activity;

import org.json.JSONException;
import org.json.JSONObject;

import im.velnetro.colorful.webview.BridgeHandler;
import im.velnetro.colorful.webview.ResponseCallback;

class StateJsHandler implements BridgeHandler {

	final TopicDetailActivity activity;

	StateJsHandler(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(String data, ResponseCallback function) {
		try {
			JSONObject json = new JSONObject(data);
			int state = json.optInt("state");
			activity.joinState = state;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
