/* Stand-in for Glide 3's Transformation (com.bumptech.glide.load.Transformation), reduced to a Bitmap -> Bitmap step. */
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public interface Transformation {

    /** Returns src transformed for a target of outWidth x outHeight pixels; may return src itself. */
    Bitmap transform(Bitmap src, int outWidth, int outHeight);
}
