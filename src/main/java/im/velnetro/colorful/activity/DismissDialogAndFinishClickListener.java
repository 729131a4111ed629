/*
 * Click handler for a WriteTopicImageActivity dialog button that closes the dialog and then the
 * activity.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DismissDialogAndFinishClickListener implements View.OnClickListener {
    final WriteTopicImageActivity activity;
    final TextButtonsDialog dialog;

    DismissDialogAndFinishClickListener(WriteTopicImageActivity activity, TextButtonsDialog textButtonsDialog) {
        this.activity = activity;
        this.dialog = textButtonsDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so its window is gone before the activity that owns it
        // finishes.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
