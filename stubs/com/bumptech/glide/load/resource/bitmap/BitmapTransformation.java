/* Stand-in for Glide 3's BitmapTransformation (com.bumptech.glide.load.resource.bitmap.BitmapTransformation): the base
   of the Bitmap transformations that DrawableRequestBuilder.transform(...) takes; here it adds nothing to Transformation. */
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.Transformation;

public abstract class BitmapTransformation implements Transformation {
}
