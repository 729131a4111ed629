/* Stand-in for Glide 3's GlideDrawableImageViewTarget (com.bumptech.glide.request.target.GlideDrawableImageViewTarget): a target that puts the loaded drawable into an ImageView. */
package com.bumptech.glide.request.target;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;

public class GlideDrawableImageViewTarget {
    protected final ImageView view;

    public GlideDrawableImageViewTarget(ImageView view) {
        this.view = view;
    }

    public ImageView getView() {
        return view;
    }

    /** onResourceReady: called on the main thread with the loaded image. */
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        view.setImageDrawable(resource);
    }
}
