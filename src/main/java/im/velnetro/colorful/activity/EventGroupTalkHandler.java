/*
 * JS bridge handler that parses the page's JSON and forwards "cid" and "sayhi" to
 * openChatByChannel; the response callback is never used.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.webview.BridgeHandler;
import im.velnetro.colorful.webview.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * createGroupTalk: opens the event's group chat "cid"; "sayhi" 1 sends a greeting on entry.
 */
class EventGroupTalkHandler implements BridgeHandler {

    final EventDetailActivity activity;

    EventGroupTalkHandler(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        try {
            JSONObject json = new JSONObject(data);
            // A missing "sayhi" reads as 0, so no greeting is sent. JSON that fails to parse is
            // only logged, and no chat opens.
            activity.openChatByChannel(json.optString("cid"), json.optInt("sayhi"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
