/*
 * Builds a new SimpleDateFormat on each call, so callers share no formatter state; times are shown
 * in the device's default time zone.
 */
package im.velnetro.colorful.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts of the pay screens. */
public class DateFormatUtil {

    /** A time in milliseconds as "2016-05-01 19:30". */
    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
