/*
 * Tears down the detail page's web content. It removes every view from the window's decor view,
 * then destroys the web view and sets it to null, so later code sees null.
 */
package im.velnetro.colorful.activity;

import android.view.ViewGroup;

class TogetherDetailDestroyTask implements Runnable {
    final TogatherDetailActivity activity;
    TogetherDetailDestroyTask(TogatherDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        ViewGroup viewGroup = ((ViewGroup) activity.getWindow().getDecorView());
        if (viewGroup != null) viewGroup.removeAllViews();

        if (activity.webView != null) {
            activity.webView.destroy();
            activity.webView = null;
        }
    }

}
