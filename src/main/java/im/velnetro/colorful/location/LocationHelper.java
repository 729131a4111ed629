/*
 * Wraps one Baidu LocationClient that all screens share and routes its fixes through a fixed
 * dispatcher to the listener that asked last. requestLocation builds the client lazily, stores the
 * listener, arms a main-thread timeout and then starts the client or asks it again. Any fix
 * cancels the timeout in the dispatcher; when the timeout fires instead, it feeds null through the
 * same dispatcher. stopLocation halts the client and the timer, and stop also drops the listener.
 */
package im.velnetro.colorful.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * One shared location client for the screens. requestLocation hands the next fix to the given
 * listener (the newest known one at once when the device has one); when no fix comes within
 * TIMEOUT the listener gets null, so the screens still load. One listener at a time.
 */
public class LocationHelper {

    /**
     * Ten seconds, in milliseconds, before the listener is given null instead of a fix.
     */
    private static final long TIMEOUT = 10 * 1000;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static LocationClient client;
    /** The application the client was made for (a new one, as in tests, gets a new client). */
    private static Context clientContext;
    private static BDLocationListener listener;

    /**
     * Registered with the client only once, so replacing the listener field is enough to redirect
     * fixes, and the client never holds a screen directly.
     */
    private static final BDLocationListener dispatcher = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A real fix cancels the pending timeout, so the listener does not also get a null
            // afterwards.
            handler.removeCallbacks(timeout);
            if (listener != null) {
                listener.onReceiveLocation(location);
            }
        }
    };

    private static final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dispatcher.onReceiveLocation(null);
        }
    };

    /** Starts locating; the listener is told of the next fix (and later ones until stopLocation). */
    public static void requestLocation(BDLocationListener locationListener) {
        // The client is rebuilt when the application context is not the one it was made with.
        if (client == null || clientContext != ColorfulApplication.getAppContext()) {
            clientContext = ColorfulApplication.getAppContext();
            client = new LocationClient(clientContext);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(0);
            client.setLocOption(option);
            client.registerLocationListener(dispatcher);
        }
        listener = locationListener;
        // An earlier timeout is cleared first, so only one is ever pending and the new listener
        // gets at most one null from it.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT);
        // A client that is already started is asked for another fix; otherwise starting it begins
        // locating.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    /** Stops locating; the listener stays set until stop. */
    public static void stopLocation() {
        // Cancelling the timer keeps a stopped request from delivering null later.
        handler.removeCallbacks(timeout);
        if (client != null) {
            client.stop();
        }
    }

    /** Stops locating and forgets the listener (screen closed). */
    public static void stop() {
        stopLocation();
        // Cleared after stopping, so a fix already on its way finds no listener and the
        // dispatcher's null check drops it.
        listener = null;
    }
}
