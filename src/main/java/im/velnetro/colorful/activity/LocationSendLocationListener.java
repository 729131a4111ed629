/*
 * Forwards each location result to LocationSendActivity, calling stopLocation first.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;

import im.velnetro.colorful.location.BaseLocationListener;
import im.velnetro.colorful.location.LocationHelper;

/** One fix for LocationSendActivity; null (no fix in time) leaves its last position. */
class LocationSendLocationListener extends BaseLocationListener {

    final LocationSendActivity activity;

    LocationSendLocationListener(LocationSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        LocationHelper.stopLocation();
        // A null result is passed on too; onLocated decides whether to show a failure.
        activity.onLocated(location);
    }
}
