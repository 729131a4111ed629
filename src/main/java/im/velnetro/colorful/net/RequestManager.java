/*
 * Holds the process-wide Volley queue. The queue is created on first use with a HurlStack whose
 * URL rewriter sends every outgoing request through ServerConfig.rewrite. Both public add methods
 * tag and enqueue a request in the same way, and cancelRequest cancels everything with a given
 * tag, so the tag a screen passes is the handle it later uses to cancel.
 */
package im.velnetro.colorful.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.velnetro.api.request.ApiRequest;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * The app's one Volley queue. Requests are tagged with the screen that sent them so the screen
 * can cancel them when it goes away.
 */
public class RequestManager {
    private static RequestQueue requestQueue;

    /**
     * synchronized so that two threads reaching this first at the same time cannot build two
     * queues.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ColorfulApplication.getAppContext(),
                    new HurlStack(new HurlStack.UrlRewriter() {
                        @Override
                        public String rewriteUrl(String originalUrl) {
                            // Runs for each request, and getBaseUrl is read again every time, so a
                            // changed server property takes effect on the next send.
                            return ServerConfig.rewrite(originalUrl);
                        }
                    }));
        }
        return requestQueue;
    }

    public static void addRequestWithTag(ApiRequest<?> request, Object tag) {
        add(request, tag);
    }

    public static void execute(ApiRequest<?> request, Object tag) {
        add(request, tag);
    }

    private static void add(Request<?> request, Object tag) {
        // A null tag leaves the request untagged, and cancelRequest can then never reach it.
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }

    public static void cancelRequest(Object tag) {
        getRequestQueue().cancelAll(tag);
    }
}
