/*
 * Handler for the contact chooser: any message, whatever its what value, dismisses the progress
 * and enables the confirm button again.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;

class ContactsChooseHandler extends Handler {

	final ContactsChooseActivity activity;

	ContactsChooseHandler(ContactsChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.dismissProgress();
		activity.confirmButton.setEnabled(true);
	}
}
