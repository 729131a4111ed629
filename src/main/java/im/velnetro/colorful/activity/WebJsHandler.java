/*
 * Answers the in-app web page's bridge calls: handle parses the message as JSON, picks the step by
 * its action, and gives the page's callback to WebLoginListener or WebShareListener, which answer
 * the page once QQ reports back. The owning WebActivity is kept so the QQ steps and the close all
 * run against that screen.
 */
package im.velnetro.colorful.activity;

import com.tencent.tauth.Tencent;

import im.velnetro.colorful.login.QqShare;
import im.velnetro.colorful.webview.BridgeHandler;
import im.velnetro.colorful.webview.ResponseCallback;
import im.velnetro.company.juncai.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * appAction of the in-app web page: {"action":"qqLogin"} signs in with QQ, {"action":"qqShare",
 * url, title, summary, imageUrl} shares to QQ, {"action":"close"} closes the page. The page's
 * callback hears {"success":1} only when QQ reports the step done.
 */
class WebJsHandler implements BridgeHandler {
    final WebActivity activity;

    WebJsHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        try {
            // Malformed JSON goes to the catch below, so the page's callback is never answered for
            // it.
            JSONObject json = new JSONObject(data);
            // A missing or unknown action matches no branch, so nothing happens and the callback
            // is not answered.
            String action = json.optString("action");
            if ("qqLogin".equals(action)) {
                // A new Tencent instance is made for every login, using the app id from resources
                // and the application context; the scope "all" is passed as given.
                Tencent.createInstance(activity.getString(R.string.qq_app_id), activity.getApplicationContext())
                        .login(activity, "all", new WebLoginListener(this, function));
            } else if ("qqShare".equals(action)) {
                QqShare.shareToQq(activity, json.optString("url"), json.optString("title"),
                        json.optString("imageUrl"), json.optString("summary"), new WebShareListener(this, function));
            } else if ("close".equals(action)) {
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
