/*
 * JS bridge handler for the page's favourite toggle. It parses the JSON and sets one field, and
 * never calls the response callback.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.webview.BridgeHandler;
import im.velnetro.colorful.webview.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * toggleFavorite: copies "set" (1 praised, 0 not) from the page's JSON into activity.praiseState,
 * which goes back to the list as "isPraise".
 */
class EventFavoriteHandler implements BridgeHandler {

    final EventDetailActivity activity;

    EventFavoriteHandler(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        try {
            // optInt gives 0 when "set" is absent, so such a message counts as not praised. JSON
            // that fails to parse is only logged and leaves praiseState as it was.
            activity.praiseState = new JSONObject(data).optInt("set");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
