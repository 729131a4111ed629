/* Stand-in for Glide 3 (com.bumptech.glide.Glide): the with(...) entry points, each giving a request manager (l). */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public class Glide {

    public static l with(Context context) {
        return i_2.b(context);
    }

    public static l with(Activity activity) {
        return i_2.a(activity);
    }

    public static l with(Fragment fragment) {
        return i_2.a(fragment);
    }
}
