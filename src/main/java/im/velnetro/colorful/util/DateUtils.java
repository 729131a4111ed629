package im.velnetro.colorful.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for list rows and time stamps for file names. All times are epoch milliseconds.
 * The shared formats are not thread-safe; use them on the main thread.
 */
public class DateUtils {

    /** Year to minute, e.g. 2016-03-08 14:05. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** Day only, e.g. 2016-03-08. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** Time of day only, e.g. 14:05. */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Time relative to now: "刚刚" under a minute, "n分钟前" under an hour, then "今天 HH:mm",
     * "昨天 HH:mm", "MM-dd HH:mm" within the year and "yyyy-MM-dd" before it. Future times show as
     * "刚刚".
     */
    public static String formatTime(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        DateParts then = new DateParts(new Date(time));
        DateParts today = new DateParts(new Date(now));
        if (then.year == today.year && then.month == today.month && then.day == today.day) {
            return "今天 " + then.hourMinute;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        DateParts yesterday = new DateParts(calendar.getTime());
        if (then.year == yesterday.year && then.month == yesterday.month && then.day == yesterday.day) {
            return "昨天 " + then.hourMinute;
        }
        if (then.year == today.year) {
            return String.format(Locale.CHINA, "%02d-%02d %s", then.month, then.day, then.hourMinute);
        }
        return DATE_FORMAT.format(new Date(time));
    }

    /** The day, e.g. 2016-03-08. */
    public static String formatDate(long time) {
        return DATE_FORMAT.format(new Date(time));
    }

    /** Day and time, e.g. 2016-03-08 14:05. */
    public static String format(long time) {
        return dateFormat.format(new Date(time));
    }

    /** Now in milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Now in milliseconds as text, used for unique file names. */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

}
