/*
 * Click handler for a WriteTopicImageActivity dialog button that only closes the dialog, leaving
 * the activity running underneath.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final WriteTopicImageActivity activity;
    final TextButtonsDialog dialog;

    DismissDialogClickListener(WriteTopicImageActivity activity, TextButtonsDialog textButtonsDialog) {
        this.activity = activity;
        this.dialog = textButtonsDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
