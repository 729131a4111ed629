/*
 * Passes network errors from a favourite's deletion to NetworkErrorListener.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

/** A favourite's deletion did not reach the server; the base listener says so. */
class CollectRemoveErrorCallback extends NetworkErrorListener {
    final CollectActivity activity;

    CollectRemoveErrorCallback(CollectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
