/*
 * Receives the dismiss callback registered in show(); its onDismiss body is empty, so dismissing
 * runs no extra code.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener{
	final CardShareDialog shareDialog;

	DialogDismissListener(CardShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
		public void onDismiss(DialogInterface dialog) {

		}
}
