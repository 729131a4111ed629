/*
 * Scrolls the world page's feed to the top when the content fragment is a TogetherModuleFragment,
 * and does nothing for any other fragment.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;

import im.velnetro.colorful.fragment.TogetherModuleFragment;

/**
 * Runs shortly after the publish screen returned to a world page: the feed list (already holding
 * the new feed) scrolls back to the top to show it.
 */
class PostResultRunnable implements Runnable {
    final InfoPageActivity activity;
    final Intent data;

    PostResultRunnable(InfoPageActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // The instanceof check skips other fragments instead of throwing on the cast.
        if (activity.contentFragment instanceof TogetherModuleFragment) {
            ((TogetherModuleFragment) activity.contentFragment).showTop();
        }
    }
}
