/*
 * Click handler that only dismisses the text-buttons dialog it was built with and leaves the
 * activity untouched.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class CancelDialogListener implements View.OnClickListener {

	final android.app.Activity activity;
	final TextButtonsDialog dialog;

	CancelDialogListener(android.app.Activity activity, TextButtonsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
