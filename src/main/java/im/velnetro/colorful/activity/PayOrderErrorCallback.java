/*
 * Network-error listener for order creation. It adds no handling beyond the inherited
 * NetworkErrorListener and only keeps a reference to the pay screen.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

/** The order could not be created; the screen stays for another try. */
class PayOrderErrorCallback extends NetworkErrorListener {
    final ConfirmationPayActivity activity;

    PayOrderErrorCallback(ConfirmationPayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
