/*
 * Routes TogetherModuleFragment's feed broadcasts to the matching fragment method by intent
 * action.
 */
package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * FeedBroadcaster's feed broadcasts for TogetherModuleFragment: a feed added, the outcome of
 * sending one, and "reload the list".
 */
class FeedUpdateReceiver extends BroadcastReceiver {
    final TogetherModuleFragment fragment;

    FeedUpdateReceiver(TogetherModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TogetherModuleFragment.ACTION_ADD.equals(action)) {
            fragment.onFeedAdded(intent);
        } else if (TogetherModuleFragment.ACTION_UPDATE.equals(action)) {
            fragment.onFeedSent(intent);
        } else {
            // Any action other than ACTION_ADD and ACTION_UPDATE reloads the whole list, so every
            // other action the receiver is registered for means refresh.
            fragment.refresh();
        }
    }
}
