package im.velnetro.colorful.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/px conversion and screen size. The calls without a Context read the system display metrics,
 * which match the app's unless the app overrides its density.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    /** px to dp, rounded to the nearest dp. */
    public static int pxToDp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
