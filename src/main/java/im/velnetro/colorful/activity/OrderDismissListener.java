/*
 * Dismisses its dialog on click and leaves OrderInfoActivity running with no result set, unlike
 * OrderPayDoneListener, which also finishes it.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class OrderDismissListener implements View.OnClickListener {
    final OrderInfoActivity activity;
    final TextButtonsDialog dialog;
    OrderDismissListener(OrderInfoActivity activity,TextButtonsDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
    }
}
