/*
 * Forwards every dismissal of the dialog, including a tap outside or the back key, to the owner's
 * dismiss.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.DialogInterface;

/**
 * Drops the owner's dialog reference once the dialog is gone, set by SingleChoiceDialog.show().
 */
class SingleChoiceDismissListener implements DialogInterface.OnDismissListener {
    final SingleChoiceDialog owner;

    SingleChoiceDismissListener(SingleChoiceDialog owner) {
        this.owner = owner;
    }

    public void onDismiss(DialogInterface dialog) {
        owner.dismiss();
    }
}
