/*
 * Splits a Date into a numeric year, month (1 to 12), day and 24-hour hour, plus an "HH:mm"
 * string, all in the default time zone; for example, 2:05 PM gives hour 14 and "14:05".
 */
package im.velnetro.colorful.util;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateParts {

    int year;
    int month;
    int day;
    int hour;
    String hourMinute;

    public DateParts(Date date) {
        year = Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
        month = Integer.parseInt(new SimpleDateFormat("MM").format(date));
        day = Integer.parseInt(new SimpleDateFormat("dd").format(date));
        hour = Integer.parseInt(new SimpleDateFormat("HH").format(date));
        hourMinute = new SimpleDateFormat("HH:mm").format(date);
    }

}
