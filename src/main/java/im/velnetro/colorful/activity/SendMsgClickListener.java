/*
 * Opens SendBirdMsgActivity from the nearby pigeons screen when tapped, expecting a result back
 * under request code 100.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

class SendMsgClickListener implements View.OnClickListener {

	final NearbyMsgbirdsActivity activity;

	SendMsgClickListener(NearbyMsgbirdsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SendBirdMsgActivity.class);
		activity.startActivityForResult(intent, 100);
	}
}
