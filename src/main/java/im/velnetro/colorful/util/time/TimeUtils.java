/*
 * Short form without the year, built with a new SimpleDateFormat on each call and shown in the
 * device's default time zone.
 */
package im.velnetro.colorful.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds for display.
 */
public class TimeUtils {

    /** Month, day and time, e.g. 03月08日 14:05. */
    public static String formatTime(long time) {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(time));
    }
}
