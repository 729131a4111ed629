/* Stand-in for Glide 3's RequestManager (com.bumptech.glide.RequestManager): load(...) starts a request builder for a URL, path or File. */
package com.bumptech.glide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.io.File;

public class RequestManager {
    private final Activity activity;
    private final Fragment fragment;

    RequestManager(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public DrawableRequestBuilder load(String url) {
        return new DrawableRequestBuilder(this, url);
    }

    public DrawableRequestBuilder load(File file) {
        return new DrawableRequestBuilder(this, file);
    }

    /** False once the owning activity is destroyed or the owning fragment detached: results are then dropped. */
    boolean isActive() {
        if (fragment != null) {
            return fragment.getActivity() != null && !fragment.getActivity().isDestroyed();
        }
        return activity == null || !activity.isDestroyed();
    }
}
