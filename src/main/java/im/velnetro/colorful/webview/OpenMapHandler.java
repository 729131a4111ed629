/*
 * Bridge handler that parses the page's JSON and opens the map screen on that place; it sends
 * nothing back through the callback.
 */
package im.velnetro.colorful.webview;

import android.content.Context;
import android.content.Intent;

import im.velnetro.colorful.activity.MapShowActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * openMap: shows the place the page sends ({lat, lng}) in MapShowActivity.
 */
class OpenMapHandler implements BridgeHandler {
    final MyBridegeWebView webView;
    final Context context;

    OpenMapHandler(MyBridegeWebView bridegeWebView, Context context) {
        this.webView = bridegeWebView;
        this.context = context;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            Intent intent = new Intent(context, MapShowActivity.class);
            // Missing coordinates become 0, so the map still opens; data that is not JSON only
            // logs the error and opens nothing.
            intent.putExtra("lat", jsonObject.optDouble("lat", 0));
            intent.putExtra("lng", jsonObject.optDouble("lng", 0));
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
