/*
 * Sends a handler's result back to the page. handlerName holds the callbackId the page supplied,
 * and it becomes the reply's responseId. The reply goes through queueMessage, so it waits if the
 * first page has not finished.
 */
package im.velnetro.colorful.webview;

class ResponseSenderCallback implements ResponseCallback {

    final QueueResponseCallback queueCallback;
    final String handlerName;

    ResponseSenderCallback(QueueResponseCallback queueCallback, String handlerName) {
        this.queueCallback = queueCallback;
        this.handlerName = handlerName;
    }

    @Override
    public void onResult(String data) {
        BridgeMessage msg = new BridgeMessage();
        msg.setResponseId(handlerName);
        msg.setResponseData(data);
        queueCallback.fetchTask.bridge.queueMessage(msg);
    }
}
