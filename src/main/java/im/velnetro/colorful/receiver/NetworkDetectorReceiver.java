/*
 * Tracks connectivity for the error listeners. When an application context exists, the answer is
 * read fresh from ConnectivityManager on every call; the flag set by broadcasts is used only when
 * there is no context.
 */
package im.velnetro.colorful.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * Follows connectivity changes; isNetworkAvailable tells whether a network is connected now.
 */
public class NetworkDetectorReceiver extends BroadcastReceiver {
    /**
     * Starts true, so before any broadcast arrives the device counts as online.
     */
    private static boolean available = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        available = isConnected(context);
    }

    public static boolean isNetworkAvailable() {
        Context context = ColorfulApplication.getAppContext();
        return context == null ? available : isConnected(context);
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
