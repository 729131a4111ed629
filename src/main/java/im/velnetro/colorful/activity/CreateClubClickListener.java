/*
 * Opens the club-creation screen from the nearby clubs screen when the view is tapped, expecting a
 * result back under request code 100.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

class CreateClubClickListener implements View.OnClickListener {
	final NearbyClubsActivity activity;

	CreateClubClickListener(NearbyClubsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CreateClubActivity.class);
		activity.startActivityForResult(intent, 100);
	}
}
