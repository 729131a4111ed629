/*
 * Error callback for a feedback submission that adds nothing of its own, so all error handling
 * comes from NetworkErrorListener built with the given context.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

/** The feedback did not reach the server; the base listener says so and the text stays. */
class FeedBackErrorListener extends NetworkErrorListener {
    final FeedBackActivity activity;

    FeedBackErrorListener(FeedBackActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
