/*
 * Reply target for page messages that have no callbackId. Results passed to it are discarded, so
 * handlers may always reply.
 */
package im.velnetro.colorful.webview;

class EmptyCallback implements ResponseCallback {

    final QueueResponseCallback queueCallback;

    EmptyCallback(QueueResponseCallback queueCallback) {
        this.queueCallback = queueCallback;
    }

    @Override
    public void onResult(String data) {
        // do nothing
    }
}
