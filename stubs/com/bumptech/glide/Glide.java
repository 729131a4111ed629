/* Stand-in for Glide 3 (com.bumptech.glide.Glide): the with(...) entry points, each giving a request manager.
   The real Glide is not used; this small loader stays in its place, under Glide's real names. */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class Glide {

    /** A Context that is an Activity ties the loads to that activity, as Glide does. */
    public static RequestManager with(Context context) {
        return new RequestManager(context instanceof Activity ? (Activity) context : null, null);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity, null);
    }

    public static RequestManager with(FragmentActivity activity) {
        return new RequestManager(activity, null);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(null, fragment);
    }
}
