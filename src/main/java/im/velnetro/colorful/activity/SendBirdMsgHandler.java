/*
 * A Handler bound to the looper of the thread that constructs it. A message whose what is 0 calls
 * the activity's onHandlerMessage, other codes do nothing, and every message is then passed to the
 * base handler.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;

class SendBirdMsgHandler extends Handler {

    SendBirdMsgHandler(SendBirdMsgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            default:
                break;

            case 0:
                this.activity.onHandlerMessage();
                break;
        }
        super.handleMessage(msg);
    }

    final SendBirdMsgActivity activity;
}
