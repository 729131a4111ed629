/*
 * Click listener that LoadingFooter attaches to its footer view; it keeps a reference to the
 * footer that created it.
 */
package im.velnetro.colorful.widget;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final LoadingFooter footer;

    FooterClickListener(LoadingFooter this$0) {
        super();
        footer = this$0;
    }

    /**
     * Called when the footer view is tapped.
     */
    public void onClick(View view) {
    }
}
