/*
 * Network-error handler for cancelling a favourite. All handling is the inherited
 * NetworkErrorListener's; the activity is stored but not read here.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

/** Cancelling a favourite failed; the base listener says so and the list stays. */
class CancelCollectErrorCallback extends NetworkErrorListener {
    final CollectActivity activity;

    CancelCollectErrorCallback(CollectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
