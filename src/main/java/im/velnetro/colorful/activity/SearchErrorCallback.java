/*
 * Hands the context to NetworkErrorListener and overrides no method, so errors get the base
 * behaviour alone.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

/** The role search failed; only the base handling runs. */
class SearchErrorCallback extends NetworkErrorListener {

    final InsertFriendActivity activity;

    SearchErrorCallback(InsertFriendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
