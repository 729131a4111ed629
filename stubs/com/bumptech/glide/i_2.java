/* Stand-in for Glide 3's Glide class under its obfuscated name com.bumptech.glide.i_2: a(...) = with(Activity|FragmentActivity|Fragment), b(Context) = with(Context). */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class i_2 {

    public static l a(Activity activity) {
        return new l(activity, null);
    }

    public static l a(FragmentActivity activity) {
        return new l(activity, null);
    }

    public static l a(Fragment fragment) {
        return new l(null, fragment);
    }

    /** A Context that is an Activity ties the loads to that activity, as Glide does. */
    public static l b(Context context) {
        return new l(context instanceof Activity ? (Activity) context : null, null);
    }
}
