/*
 * Dismiss listener for ChooseListDialog that forwards to whatever listener the owner holds at
 * dismissal time.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.DialogInterface;

class DismissListenerProxy implements DialogInterface.OnDismissListener {
    final ChooseListDialog owner;

    DismissListenerProxy(ChooseListDialog this$0) {
        super();
        owner = this$0;
    }

    public void onDismiss(DialogInterface dialog) {
        // Does nothing when no listener has been set.
        if (owner.dismissListener != null)
            owner.dismissListener.onDismiss(dialog);
    }
}
