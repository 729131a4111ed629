/*
 * Click listener for ChooseListDialog's OK button that forwards to the owner's current confirm
 * listener.
 */
package im.velnetro.colorful.widget.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener{
    final ChooseListDialog owner;

    OkClickListener(ChooseListDialog this$0) {
        super();
        owner = this$0;
    }

    public void onClick(View view) {
        // The click is dropped when no confirm listener has been set.
        if (owner.confirmListener != null)
            owner.confirmListener.onClick(view);
    }
}
