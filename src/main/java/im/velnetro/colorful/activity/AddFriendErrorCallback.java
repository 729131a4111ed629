/*
 * Error listener for the public-flag request of InsertFriendActivity; it adds no behaviour and
 * only keeps the activity in a field.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

/** Toggling the public flag failed; only the base handling runs. */
class AddFriendErrorCallback extends NetworkErrorListener {

    final InsertFriendActivity activity;

    AddFriendErrorCallback(InsertFriendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
