package im.velnetro.colorful.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import im.velnetro.colorful.net.ServerConfig;
import im.velnetro.colorful.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {
    private final String tag = "BridgeWebView";

    /**
     * Script name passed to BridgeUtil.injectBridgeJs on every finished page; null skips
     * injection.
     */
    String bridgeJsName = "WebViewJavascriptBridge.js";
    /**
     * Callbacks waiting for a reply, keyed by generated JAVA_CB_ ids or by the function name of a
     * loadUrlWithCallback URL. Each entry is removed once it fires.
     */
    Map<String, ResponseCallback> responseCallbacks = new HashMap<String, ResponseCallback>();
    Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    BridgeHandler defaultHandler = new DefaultBridgeHandler();

    /**
     * Non-null until the first onPageFinished flushes it and sets it to null; after that, messages
     * go straight to sendToJs.
     */
    List<BridgeMessage> pendingMessages = new ArrayList<BridgeMessage>();
    long callbackIdCounter = 0;
    private int scrollY;
    ImageUrlListener imgListener;
    WebViewListener listener;
    private boolean ready = false;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler();
    Context context;

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupWebView();
    }

    public BridgeWebView(Context context) {
        super(context);
        this.context = context;
        setupWebView();
    }

    /**
     * A null pendingMessages marks the page as ready, so the message is sent at once instead of
     * queued.
     */
    void queueMessage(BridgeMessage m) {
        if (pendingMessages != null) {
            pendingMessages.add(m);
        } else {
            sendToJs(m);
        }
    }

    void handleReturn(String url) {
        String functionName = BridgeUtil.getCallbackId(url);
        ResponseCallback jba = responseCallbacks.get(functionName);
        String data = BridgeUtil.getResponseData(url);
        if (jba != null) {
            jba.onResult(data);
            responseCallbacks.remove(functionName);
        }
    }

    private void setupWebView() {
        this.setDownloadListener(new WebDownloadListener(this));
        this.getSettings().setJavaScriptEnabled(true);
        // 自适应屏幕大小
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setLoadWithOverviewMode(true);
        // 不支持缩放
        this.getSettings().setBuiltInZoomControls(false);
        this.getSettings().setSupportZoom(false);
        this.getSettings().setDisplayZoomControls(false);
        // 设置html5对象缓存
        this.getSettings().setDomStorageEnabled(true);
        // 设置UA
        String userAgent = this.getSettings().getUserAgentString();
        // Appends two spaces, an app name and the versionName to the default user agent.
        userAgent += "  ExampleApp/" + AppUtil.getPackageInfo(context).versionName;
        this.getSettings().setUserAgentString(userAgent);

        // Remote debugging is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // 远程调试
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // 下载
        setDownloadListener(new AppDownloadListener(this));
        this.setWebViewClient(new BridgeWebViewClient(this));
    }

    void sendToJs(BridgeMessage message) {

        // The JSON is placed inside a single-quoted JS string, so it is escaped in three passes.
        // The first turns each backslash not followed by u, t, r or n into three backslashes, so
        // \" becomes \\\". The second adds a backslash before each double quote that is not
        // already preceded by one. The third escapes every single quote, so it cannot close the
        // '%s' literal.
        String jsonMessage = message.toJson();
        // 避免类似"\\\"这样的
        jsonMessage = jsonMessage.replaceAll("(\\\\)([^utrn])",
                "\\\\\\\\$1$2");
        // 避免类似'<img onerror='javascript:alert("aa")'>'这样的
        jsonMessage = jsonMessage.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        // 避免类似id = '1'的形式
        jsonMessage = jsonMessage.replaceAll("'", "\\\\\'");
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');",
                jsonMessage);
        // 仅在主线程执行loadUrl
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        }
    }

    private void queueCall(String handler, String data, ResponseCallback callback) {
        BridgeMessage bridgeMessage = new BridgeMessage();
        if(TextUtils.isEmpty(data) == false) {
            bridgeMessage.setData(data);
        }
        if (callback != null) {
            // The first call with a callback yields JAVA_CB_1_ followed by the thread's CPU time
            // in milliseconds. The counter keeps ids distinct when the time repeats.
            String callbackId = String.format("JAVA_CB_%s", ++callbackIdCounter + "_" + SystemClock.currentThreadTimeMillis());
            responseCallbacks.put(callbackId, callback);
            bridgeMessage.setCallbackId(callbackId);
        }

        if (TextUtils.isEmpty(handler) == false) {
            bridgeMessage.setHandlerName(handler);
        }
        queueMessage(bridgeMessage);
    }

    public void fetchMessageQueue() {
        // 仅在主线程执行
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Waits 200 ms before FetchQueueTask asks the page for its queue. Calls from other
            // threads schedule nothing.
            handler.postDelayed(new FetchQueueTask(this), 200);
        }
    }

    public void setImgListener(ImageUrlListener listener) {
        this.imgListener = listener;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The answer comes back as an img: URL, which BridgeWebViewClient hands to
            // imgListener.
            this.loadUrl("javascript:WebViewJavascriptBridge.getFirstImgUrl();");
        }
    }

    /**
     * register handler,so that javascript can call it
     *
     * @param handlerName
     * @param handler
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, and registering an existing name replaces the earlier
        // handler.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Pages are loaded from the server setting (ServerConfig.rewrite); javascript: calls as they are. */
    @Override
    public void loadUrl(String url) {
        // sendToJs, setImgListener and FetchQueueTask all pass javascript: URLs, so they bypass
        // the rewrite.
        super.loadUrl(url.startsWith("javascript:") ? url : ServerConfig.rewrite(url));
    }

    /**
     * load url
     *
     * @param url
     * @param callback ResponseCallback
     */
    public void loadUrlWithCallback(String url, ResponseCallback callback) {
        this.loadUrl(url);
        responseCallbacks.put(BridgeUtil.getFunctionName(url), callback);
    }

    /**
     * call javascript registered handler
     *
     * @param handlerName
     * @param data
     * @param callback    ResponseCallback
     */
    public void callHandler(String handlerName, String data, ResponseCallback callback) {
        // If callback is set, the page's reply arrives as a message whose responseId equals the
        // generated callbackId.
        queueCall(handlerName, data, callback);
    }

    /**
     * @return 返回保存的滚动条坐标
     */
    public int getNewPosion() {
        return scrollY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;
    }

    public void setDefaultHandler(BridgeHandler handler) {
        // With null here, messages that have no handler name are dropped without a reply.
        this.defaultHandler = handler;
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

}
