/*
 * Registers a receiver for the system close-dialogs broadcast on a given Context, built around a
 * listener that is set beforehand.
 */
package im.velnetro.colorful.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class CloseDialogReceiverHelper {

    CloseDialogListener listener;
    private Context context;
    private CloseDialogReceiver receiver;
    private IntentFilter filter;

    public CloseDialogReceiverHelper(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * This does nothing until setListener has created the receiver, so call setListener first,
     * then register, and unregister later.
     */
    public void register() {
        if (receiver != null) context.registerReceiver(receiver, filter);
    }

    public void setListener(CloseDialogListener listener) {
        this.listener = listener;
        receiver = new CloseDialogReceiver(this);
    }

    public void unregister() {
        if (receiver != null) context.unregisterReceiver(receiver);
    }

}
