/*
 * Stores the coordinates of one location fix on the activity, calls loadPigeons(true, true) and
 * stops location updates; the pull-to-refresh listener passes false as the first argument instead.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;
import im.velnetro.colorful.location.BaseLocationListener;
import im.velnetro.colorful.location.LocationHelper;

class NearbyMsgbirdsLocationListener extends BaseLocationListener {

	final NearbyMsgbirdsActivity activity;

	NearbyMsgbirdsLocationListener(NearbyMsgbirdsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		super.onReceiveLocation(bdLocation);
		// A null fix leaves the earlier coordinates; pigeons still load.
		if (bdLocation != null) {
			activity.latitude = bdLocation.getLatitude();
			activity.longitude = bdLocation.getLongitude();
		}
		activity.loadPigeons(true, true);
		LocationHelper.stopLocation();
	}
}
