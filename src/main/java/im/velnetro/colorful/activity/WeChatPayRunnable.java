/*
 * Delayed step of the WeChatOrderCallback flow. It shows the progress indicator, then passes ret1,
 * ret, timestamp and sign from the order reply to the payHelper created in that callback.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.request.pay.WeChatOrderResponse;

class WeChatPayRunnable implements Runnable {
    final WeChatOrderCallback parent;
    final WeChatOrderResponse response;
    WeChatPayRunnable(WeChatOrderCallback parent,WeChatOrderResponse response){
        this.parent = parent;
        this.response = response;
    }
    public void run() {
        parent.activity.showProgress();
        parent.activity.payHelper.sendRequest(response.getRet1(),
                response.getRet(), response.getTimestamp(),
                response.getSign());
    }
}
