/*
 * String helpers for both directions of the page bridge: return URLs loaded by the page are split
 * into callback id and data, JavaScript URLs built on the native side are reduced to their
 * function name, and the bridge script is pushed into the page from the assets.
 */
package im.velnetro.colorful.webview;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The bridge's URL protocol. The page answers a call by loading
 * "vc://return/&lt;callbackId&gt;/&lt;data&gt;"; the native side calls the page with
 * "javascript:WebViewJavascriptBridge.&lt;function&gt;();".
 */
class BridgeUtil {
    static final String RETURN_PREFIX = "vc://return/";
    static final String JS_PREFIX = "javascript:WebViewJavascriptBridge.";

    /** The callback id of a return URL: "vc://return/_fetchQueue/[...]" gives "_fetchQueue". */
    static String getCallbackId(String url) {
        // Assumes url starts with RETURN_PREFIX; the prefix is cut off by its length and never
        // checked.
        String rest = url.substring(RETURN_PREFIX.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /** The data of a return URL, everything after the callback id; null when there is none. */
    static String getResponseData(String url) {
        String rest = url.substring(RETURN_PREFIX.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? null : rest.substring(slash + 1);
    }

    /** "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue". */
    static String getFunctionName(String jsUrl) {
        // The regex drops everything from the first "(" to the end, along with an optional final
        // semicolon: "x(1);" gives "x".
        return jsUrl.replace(JS_PREFIX, "").replaceAll("\\(.*\\);?$", "");
    }

    /** Runs the bridge script from the app's assets in the page; nothing when the asset is absent. */
    static void injectBridgeJs(WebView view, String assetName) {
        InputStream in = null;
        try {
            in = view.getContext().getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Loaded as one javascript: URL, so the whole script runs inside the page.
            view.loadUrl("javascript:" + out.toString("UTF-8"));
        } catch (IOException e) {
            // no bridge script shipped: the page brings its own
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
