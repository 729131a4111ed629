/*
 * Takes one location fix, stores its coordinates on the activity, calls loadNearby(false) and
 * stops location updates.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;
import im.velnetro.colorful.location.BaseLocationListener;
import im.velnetro.colorful.location.LocationHelper;

class NearbyFriendsLocationListener extends BaseLocationListener {
	final NearbyFriendsActivity activity;

	NearbyFriendsLocationListener(NearbyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		super.onReceiveLocation(bdLocation);
		// With a null fix the earlier coordinates stay in place, and nearby users are still
		// loaded.
		if (bdLocation != null) {
			activity.longitude = bdLocation.getLongitude();
			activity.latitude = bdLocation.getLatitude();
		}
		activity.loadNearby(false);
		LocationHelper.stopLocation();
	}
}
