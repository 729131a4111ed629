/*
 * JS bridge handler that parses the page's JSON and copies one int into the activity, ignoring the
 * response callback.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.webview.BridgeHandler;
import im.velnetro.colorful.webview.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * joinState: copies "state" from the page's JSON into activity.joinState, which goes back to the
 * list as "isJoin".
 */
class EventJoinStateHandler implements BridgeHandler {

    final EventDetailActivity activity;

    EventJoinStateHandler(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        try {
            // A missing "state" reads as 0 through optInt. JSON that fails to parse leaves
            // joinState unchanged.
            activity.joinState = new JSONObject(data).optInt("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
