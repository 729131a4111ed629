/* Stand-in for Glide 3's GlideDrawableImageViewTarget under its obfuscated name com.bumptech.glide.g.b.d_2: a target that puts the loaded drawable into an ImageView. */
package com.bumptech.glide.g.b;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.a.b_2;

public class d_2 {
    protected final ImageView view;

    public d_2(ImageView view) {
        this.view = view;
    }

    public ImageView getView() {
        return view;
    }

    /** onResourceReady: called on the main thread with the loaded image. */
    public void a(b_2 resource, com.bumptech.glide.g.a.d_2<? super b_2> animation) {
        view.setImageDrawable(resource);
    }
}
