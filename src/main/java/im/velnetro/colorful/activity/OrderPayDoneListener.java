/*
 * Dialog button that dismisses the dialog, then sets RESULT_OK with no data and finishes
 * OrderInfoActivity, so the caller gets no paySuccess extra.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class OrderPayDoneListener implements View.OnClickListener {
    final OrderInfoActivity activity;
    final TextButtonsDialog dialog;
    OrderPayDoneListener(OrderInfoActivity activity,TextButtonsDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
