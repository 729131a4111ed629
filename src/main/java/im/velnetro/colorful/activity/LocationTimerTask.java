/*
 * Timer task that reloads radar users on each run, skipping any run while RadarLocationListener
 * has not yet stored a nonzero latitude and longitude.
 */
package im.velnetro.colorful.activity;

import java.util.TimerTask;

class LocationTimerTask extends TimerTask {
    final LeidaActivity activity;

    LocationTimerTask(LeidaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.latitude != 0 && activity.longitude != 0) {
            activity.loadRadarUsers();
        }
    }

}
