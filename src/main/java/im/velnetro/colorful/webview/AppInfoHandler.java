/*
 * Answers a page request for app details by building
 * {"success":1,"appInfo":{"os":"android","version":<versionName>}} and passing its string form to
 * the callback.
 */
package im.velnetro.colorful.webview;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AppInfoHandler implements BridgeHandler {
    final MyBridegeWebView webView;

    AppInfoHandler(MyBridegeWebView bridegeWebView) {
        this.webView = bridegeWebView;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only logged; onResult below still runs and sends whatever was
        // put before the failure.
        try {
            jsonObject.put("success", 1);
            JSONObject appInfo = new JSONObject();
            appInfo.put("os", "android");
            appInfo.put("version", AppUtil.getPackageInfo(ColorfulApplication.getAppContext()).versionName);
            jsonObject.put("appInfo", appInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        function.onResult(jsonObject.toString());
    }
}
