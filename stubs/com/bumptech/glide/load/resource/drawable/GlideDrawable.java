/* Stand-in for Glide 3's GlideDrawable (com.bumptech.glide.load.resource.drawable.GlideDrawable): the loaded bitmap as a Drawable. */
package com.bumptech.glide.load.resource.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class GlideDrawable extends BitmapDrawable {

    public GlideDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
