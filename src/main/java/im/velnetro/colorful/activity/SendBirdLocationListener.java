/*
 * Takes one location fix for the send screen, copies its coordinates into the activity, notifies
 * the activity, and then stops location updates.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;

import im.velnetro.colorful.location.BaseLocationListener;
import im.velnetro.colorful.location.LocationHelper;

/**
 * Desc:	发送飞鸽 地址定位监听器
 */
class SendBirdLocationListener extends BaseLocationListener {
    final SendBirdMsgActivity activity;
    SendBirdLocationListener(SendBirdMsgActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();
        }

        // Runs even when location is null, so onLocated sees whatever coordinates the activity
        // already held.
        activity.onLocated();

        LocationHelper.stopLocation();
        super.onReceiveLocation(location);
    }
}
