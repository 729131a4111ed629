/*
 * Scheduled by fetchMessageQueue, it asks the page for its queued messages and registers a new
 * QueueResponseCallback to receive them.
 */
package im.velnetro.colorful.webview;

class FetchQueueTask implements Runnable {

    final BridgeWebView bridge;

    FetchQueueTask(BridgeWebView bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.loadUrlWithCallback("javascript:WebViewJavascriptBridge._fetchQueue();",
                new QueueResponseCallback(this));
    }

}
