/*
 * Runnable that WebViewDialog.loadUrl posts to force a relayout and redraw of the web view.
 */
package im.velnetro.colorful.widget.dialog;

class RelayoutTask implements Runnable {
    final WebViewDialog dialog;

    RelayoutTask(WebViewDialog this$0) {
        super();
        dialog = this$0;
    }

    public void run() {
        // release() may have cleared webView before this delayed task runs, so it is checked
        // first.
        if(dialog.webView != null) {
            dialog.webView.requestLayout();
            dialog.webView.invalidate();
        }
    }
}
