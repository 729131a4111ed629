/*
 * Releases a WebViewDialog when it is dismissed. It calls release on the dialog it was built with,
 * not on the interface passed in; showWebViewDialog passes the same dialog to both.
 */
package im.velnetro.colorful.activity;

import android.content.DialogInterface;

import im.velnetro.colorful.widget.dialog.WebViewDialog;

class WebViewDialogDismissListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;
    final WebViewDialog dialog;

    WebViewDialogDismissListener(BaseActivity baseActivity, WebViewDialog webViewDialog) {
        this.activity = baseActivity;
        this.dialog = webViewDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.release();
    }
}
