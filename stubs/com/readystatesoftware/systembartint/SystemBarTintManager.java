/* Stand-in for SystemBarTint (com.readystatesoftware.systembartint.SystemBarTintManager). Here the
 * tint colour is applied as the window's status bar colour while tinting is enabled. */
package com.readystatesoftware.systembartint;

import android.app.Activity;

public class SystemBarTintManager {
    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintColor(int color) {
        // A colour set while tinting is disabled is lost here; the library keeps it.
        if (enabled) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
