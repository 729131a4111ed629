/*
 * Gives every screen's location listener the same first step: whatever arrives is stored through
 * LocationService before a subclass acts on it.
 */
package im.velnetro.colorful.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import im.velnetro.colorful.service.LocationService;

/**
 * Base of the screens' location listeners: each fix they receive (null when none came in time,
 * see LocationHelper) is also kept as the app's newest position in LocationService.
 */
public class BaseLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A subclass that overrides this method must call super, or the stored position stops
        // being updated.
        LocationService.setLastLocation(location);
    }
}
