/*
 * Runs a Baidu LocationClient for periodic fixes and publishes every usable fix into one static
 * field that any screen can read without binding. onCreate builds the client (GPS on, bd09ll
 * coordinates, 60 s scan span) and registers the listener. Each start command either starts the
 * client or asks the running one for an immediate fix, and onDestroy detaches and stops it. The
 * listener and outside callers both go through setLastLocation, so its type filter decides what is
 * stored, and every static accessor shares the class lock.
 */
package im.velnetro.colorful.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import im.velnetro.colorful.util.LogUtil;

/**
 * Follows the device position while the app runs (started from the login screen) and keeps the
 * newest fix, which the nearby screens, the location picker and publishing read through
 * getLastLocation / getLatitude / getLongitude. Fixes taken by LocationHelper are kept as well.
 */
public class LocationService extends Service {

    private static final String TAG = "LocationService";
    /** Interval between fixes while the service runs. */
    private static final int SCAN_SPAN = 60 * 1000;

    /**
     * Static so the fix outlives the service instance; it is read and written only under the class
     * lock, since all its accessors are static synchronized.
     */
    private static BDLocation lastLocation;

    private LocationClient client;

    private final BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            setLastLocation(location);
        }
    };

    public static void start(Context context) {
        try {
            // The platform throws IllegalStateException when a service may not be started from the
            // background; that case is only logged, and the stored fix stays as it was.
            context.startService(new Intent(context, LocationService.class));
        } catch (IllegalStateException e) {
            LogUtil.debug(TAG, "service not started in background: " + e.getMessage());
        }
    }

    /** The newest fix, or null before the first one. */
    public static synchronized BDLocation getLastLocation() {
        return lastLocation;
    }

    public static synchronized boolean hasLocation() {
        return lastLocation != null;
    }

    /** Latitude of the newest fix, 0 before the first one. */
    public static synchronized double getLatitude() {
        // A real fix can also sit at 0, so callers that must tell "none yet" apart use
        // hasLocation.
        return lastLocation == null ? 0 : lastLocation.getLatitude();
    }

    /** Longitude of the newest fix, 0 before the first one. */
    public static synchronized double getLongitude() {
        return lastLocation == null ? 0 : lastLocation.getLongitude();
    }

    /** Keeps location as the newest fix; null and failed fixes are ignored. */
    public static synchronized void setLastLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        int type = location.getLocType();
        // Only these four result types replace the stored fix; any other type keeps the previous
        // good fix rather than erasing it.
        if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeOffLineLocation || type == BDLocation.TypeCacheLocation) {
            lastLocation = location;
        } else {
            LogUtil.debug(TAG, "location failed, type " + type);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        client = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // 60 * 1000 ms, one fix per minute.
        option.setScanSpan(SCAN_SPAN);
        client.setLocOption(option);
        client.registerLocationListener(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start request does not restart the client; it only triggers one extra fix.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
        // START_STICKY lets the system recreate the service after killing it, possibly with a null
        // intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering before stop keeps late callbacks from reaching setLastLocation.
        client.unRegisterLocationListener(listener);
        client.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only: binding is not supported.
        return null;
    }
}
