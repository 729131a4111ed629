/*
 * Closes the given dialog when clicked and does nothing else; the feed adapter is kept alongside
 * the dialog.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final FeedListAdapter owner;
    final TextButtonsDialog dialog;

    DialogDismissClickListener(FeedListAdapter owner, TextButtonsDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
