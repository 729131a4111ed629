/*
 * Runnable that empties the window's view tree and then destroys activity.webView.
 */
package im.velnetro.colorful.activity;

import android.view.ViewGroup;

/**
 * Tears down the event page's web view after the screen finished: the window's views are removed
 * first so the web view is detached before destroy().
 */
class EventFinishTask implements Runnable {

    final EventDetailActivity activity;

    EventFinishTask(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's children are removed only when getDecorView returned a view.
        if (root != null) {
            root.removeAllViews();
        }
        if (activity.webView != null) {
            activity.webView.destroy();
            // Nulling webView makes a second run skip destroy().
            activity.webView = null;
        }
    }
}
