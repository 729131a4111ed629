/*
 * Dispatches the message queue fetched from the page. A message with a responseId completes a
 * native callback from responseCallbacks, which is then removed. Any other message is a call to a
 * handler from messageHandlers, or to the default handler when it has no name. That handler gets a
 * callback that either sends the reply back or drops it.
 */
package im.velnetro.colorful.webview;

import android.text.TextUtils;

import java.util.List;

class QueueResponseCallback implements ResponseCallback {

    final FetchQueueTask fetchTask;

    QueueResponseCallback(FetchQueueTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void onResult(String data) {
        List<BridgeMessage> list = null;
        try {
            // Unparsable data yields an empty list from parseMessages, so nothing is dispatched.
            list = BridgeMessage.parseMessages(data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            BridgeMessage m = list.get(i);
            String responseId = m.getResponseId();
            // 是否是response
            if (!TextUtils.isEmpty(responseId)) {
                ResponseCallback callback = fetchTask.bridge.responseCallbacks.get(responseId);
                String responseData = m.getResponseData();
                callback.onResult(responseData);
                fetchTask.bridge.responseCallbacks.remove(responseId);
            } else {
                ResponseCallback responseFunction = null;
                // 是否是回调
                String callbackId = m.getCallbackId();
                if (!TextUtils.isEmpty(callbackId)) {
                    // The page's callbackId becomes the responseId of the reply that
                    // ResponseSenderCallback queues.
                    responseFunction = new ResponseSenderCallback(this, callbackId);
                } else {
                    responseFunction = new EmptyCallback(this);
                }

                BridgeHandler handler;
                if (!TextUtils.isEmpty(m.getHandlerName())) {
                    handler = fetchTask.bridge.messageHandlers.get(m.getHandlerName());
                } else {
                    handler = fetchTask.bridge.defaultHandler;
                }
                // A name with no registered handler is skipped, and the page gets no reply.
                if (handler != null) {
                    handler.handle(m.getData(), responseFunction);
                }
            }
        }
    }

}
