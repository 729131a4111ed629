/*
 * Dismiss listener that TextButtonsDialog installs; its onDismiss does nothing.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {
    final TextButtonsDialog owner;

    EmptyDismissListener(TextButtonsDialog this$0) {
        super();
        owner = this$0;
    }

    public void onDismiss(DialogInterface dialogInterface) {
    }
}
