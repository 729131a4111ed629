/*
 * Progress dialog that the user cannot close by back press or outside touch; it closes only when
 * code dismisses it.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import im.velnetro.company.juncai.R;

public class RotateProgressDialog extends Dialog {

    public RotateProgressDialog(Context context) {
        super(context, R.style.MyDialog);

        init();
    }

    private void init() {
        setContentView(R.layout.dialog_rotate_progress);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
