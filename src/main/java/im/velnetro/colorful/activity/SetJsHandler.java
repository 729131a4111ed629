/*
 * Bridge handler that copies the page's "set" value into the activity's praiseState. A missing key
 * gives 0, and a payload that is not JSON is printed and leaves the state unchanged.
 */
package im.velnetro.colorful.activity;

import org.json.JSONException;
import org.json.JSONObject;

import im.velnetro.colorful.webview.BridgeHandler;
import im.velnetro.colorful.webview.ResponseCallback;

class SetJsHandler implements BridgeHandler {

	final TopicDetailActivity activity;

	SetJsHandler(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(String data, ResponseCallback function) {
		try {
			JSONObject json = new JSONObject(data);
			int set = json.optInt("set");
			activity.praiseState = set;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
