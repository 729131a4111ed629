/*
 * Receives a Baidu location fix, stores its longitude and latitude on LeidaActivity for
 * LocationTimerTask, then stops location updates.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;

import im.velnetro.colorful.location.BaseLocationListener;
import im.velnetro.colorful.location.LocationHelper;

class RadarLocationListener extends BaseLocationListener {
    final LeidaActivity activity;

    RadarLocationListener(LeidaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        if (location != null) {
            activity.longitude = location.getLongitude();
            activity.latitude = location.getLatitude();
        }
        // Updates stop even when the location is null, so a failed fix leaves the stored
        // coordinates unchanged.
        LocationHelper.stopLocation();

    }
}
