package im.velnetro.colorful.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * One-time hints: the first time a screen asks for a guide, its text (the string resource named
 * like the guide) is shown; later calls show nothing.
 */
public class GuideHelper {

    public static void showGuide(String guideName, Activity activity) {
        if (PrefsUtil.getBoolean(guideName, false)) {
            return;
        }
        PrefsUtil.putBoolean(guideName, true);
        int resId = activity.getResources().getIdentifier(guideName, "string", activity.getPackageName());
        if (resId != 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
        }
    }
}
