/* Stand-in for SystemBarTint's SystemBarTintManager (obfuscated com.d.a.a_2): a(boolean) =
 * setStatusBarTintEnabled, a(int) = setStatusBarTintColor. Here the tint colour is applied as the
 * window's status bar colour while tinting is enabled. */
package com.d.a;

import android.app.Activity;

public class a_2 {
    private final Activity activity;
    private boolean enabled;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** setStatusBarTintEnabled. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /** setStatusBarTintColor. */
    public void a(int color) {
        if (enabled) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
