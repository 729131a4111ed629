/*
 * Click listener that only dismisses its TextButtonsDialog; it is built with a
 * PhoneContactClickListener as its parent.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DismissDialogListener implements View.OnClickListener {
    final PhoneContactClickListener parent;
    final TextButtonsDialog dialog;
    DismissDialogListener(PhoneContactClickListener parent, TextButtonsDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
    }
}
