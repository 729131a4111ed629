/*
 * Receives the list screen and its dialog. A click only dismisses the dialog, so the topic content
 * list stays exactly as it was.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * Close-only button: it dismisses the dialog and takes no action on host.
 */
class CancelContentDeleteClickListener implements View.OnClickListener {

	final TopicContentListActivity host;
	final TextButtonsDialog dialog;

	CancelContentDeleteClickListener(TopicContentListActivity host, TextButtonsDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
