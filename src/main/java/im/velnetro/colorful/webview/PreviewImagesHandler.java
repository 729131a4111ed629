/*
 * Opens the image viewer for a page's previewImages request, built from its pos index and imgs
 * array. Nothing is returned to the page.
 */
package im.velnetro.colorful.webview;

import android.app.Activity;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PreviewImagesHandler implements BridgeHandler {
    final MyBridegeWebView webView;
    final Activity activity;

    PreviewImagesHandler(MyBridegeWebView myBridegeWebView, Activity activity) {
        this.webView = myBridegeWebView;
        this.activity = activity;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        try {
            LogUtil.debug("MyBridegeWebView", data);
            JSONObject jsonObject = new JSONObject(data);
            // A missing pos reads as 0, and a missing or empty imgs array means no viewer is
            // opened.
            int pos = jsonObject.optInt("pos");
            JSONArray imgs = jsonObject.optJSONArray("imgs");
            if (imgs != null && imgs.length() > 0) {
                String[] urls = new String[imgs.length()];
                for (int i = 0; i < imgs.length(); i++) {
                    // Items are read with optString, so each entry is passed on as text.
                    urls[i] = imgs.optString(i);
                }
                CommonUtils.showImages(activity, urls, urls, pos, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
