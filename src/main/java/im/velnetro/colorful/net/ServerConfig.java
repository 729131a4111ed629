/*
 * Computes the server base URL on each call and moves matching URLs onto it; RequestManager's URL
 * rewriter calls rewrite for every outgoing request.
 */
package im.velnetro.colorful.net;

import android.content.Context;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.company.juncai.R;

/**
 * The one server setting: every backend host the code names (the *.example hosts and
 * api.weixin.qq.com) is sent to this base URL. It is the system property "colorful.server" when
 * set, else the string resource server_url.
 */
public class ServerConfig {

    public static String getBaseUrl() {
        String base = System.getProperty("colorful.server");
        if (base == null || base.length() == 0) {
            Context context = ColorfulApplication.getAppContext();
            base = context.getString(R.string.server_url);
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * Replaces scheme and host of a backend URL with the base URL, keeping path and query. Other
     * URLs come back unchanged.
     */
    public static String rewrite(String url) {
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        start += 3;
        int end = start;
        // The authority runs from just after "://" to the first '/', '?' or '#', or to the end of
        // the string.
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String host = url.substring(start, end);
        int colon = host.indexOf(':');
        if (colon >= 0) {
            host = host.substring(0, colon);
        }
        if (!host.endsWith(".example") && !host.equals("api.weixin.qq.com")) {
            return url;
        }
        return getBaseUrl() + url.substring(end);
    }
}
