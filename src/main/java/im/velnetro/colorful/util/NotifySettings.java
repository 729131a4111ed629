/*
 * Reads notification switches from PrefsUtil, each defaulting to on, and decides whether the
 * current time allows alerts.
 */
package im.velnetro.colorful.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息提醒设置
 */
public class NotifySettings {
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * 消息通知是否开启
     */
    public static boolean isMessageNotifyEnabled() {
        return PrefsUtil.getBoolean("msg_nofity", true);
    }

    /**
     * 语音通知是否开启
     */
    public static boolean isVoiceNotifyEnabled() {
        return PrefsUtil.getBoolean("msg_notify_voice", true);
    }

    /**
     * 震动通知是否开启
     */
    public static boolean isShockNotifyEnabled() {
        return PrefsUtil.getBoolean("msg_nofity_shock", true);
    }

    /**
     * 是否可以提醒：夜间模式关闭，或当前时间在08:00到23:00之间
     */
    public static boolean canDisturb() {
        // Night mode defaults to on, so alerts are limited to 08:00 to 23:00 unless the setting
        // was turned off.
        boolean isNightMode = PrefsUtil.getBoolean("night_mode", true);
        if (isNightMode) {
            boolean canDisturb;
            Date now = new Date();
            String nowStr = timeFormat.format(now);
            try {
                Date notifStartDate = timeFormat.parse("08:00");
                Date notifyEndDate = timeFormat.parse("23:00");
                // Parsing the formatted current time with the same format puts all three Dates on
                // one day, so only hours and minutes are compared.
                Date nowDate = timeFormat.parse(nowStr);
                // Both ends are inclusive: 23:00 and 08:00 allow alerts, while 23:01 and 07:59 do
                // not.
                canDisturb = !nowDate.after(notifyEndDate) && !nowDate.before(notifStartDate);
            } catch (ParseException e) {
                canDisturb = true;
                e.printStackTrace();
            }

            return canDisturb;
        }
        return true;
    }
}
