/* Stand-in for Glide 3's GlideDrawable under its obfuscated name com.bumptech.glide.load.resource.a.b_2: the loaded bitmap as a Drawable. */
package com.bumptech.glide.load.resource.a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class b_2 extends BitmapDrawable {

    public b_2(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
