/* Stand-in for Glide 3's RequestManager under its obfuscated name com.bumptech.glide.l: load(...) and a(...) start a request builder for a URL, path or File. */
package com.bumptech.glide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.io.File;

public class l {
    private final Activity activity;
    private final Fragment fragment;

    l(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public DrawableRequestBuilder load(String url) {
        return new DrawableRequestBuilder(this, url);
    }

    public DrawableRequestBuilder load(File file) {
        return new DrawableRequestBuilder(this, file);
    }

    public DrawableRequestBuilder a(String url) {
        return load(url);
    }

    public DrawableRequestBuilder a(File file) {
        return load(file);
    }

    /** False once the owning activity is destroyed or the owning fragment detached: results are then dropped. */
    boolean isActive() {
        if (fragment != null) {
            return fragment.getActivity() != null && !fragment.getActivity().isDestroyed();
        }
        return activity == null || !activity.isDestroyed();
    }
}
