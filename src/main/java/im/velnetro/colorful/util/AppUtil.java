package im.velnetro.colorful.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * App-level shortcuts: toasts, sized avatar addresses, opening a role's page and the app's own
 * package info.
 */
public class AppUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The address of a remote image scaled by the image server to a box given in pixels, with the
     * same "w" and "h" query as CommonUtils.getResizedImageUrl (which takes dp). Local paths and
     * empty addresses are returned as they are.
     */
    public static String getImageUrl(String url, int width, int height) {
        // "https" addresses also pass this prefix test.
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || width <= 0 || height <= 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    /** Opens the personal page of the role. */
    public static void openRoleProfile(Context context, long roleId) {
        CommonUtils.openRolePage(context, roleId);
    }

    /** The installed package info of this app (version name and code). */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for no extra sections such as signatures.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
