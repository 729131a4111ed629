/* Stand-in for Glide 3's CenterCrop (com.bumptech.glide.load.resource.bitmap.CenterCrop): scales the bitmap to fill the target size and crops the overflow. */
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class CenterCrop extends BitmapTransformation {

    public CenterCrop(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap src, int outWidth, int outHeight) {
        int width = src.getWidth();
        int height = src.getHeight();
        if (width == outWidth && height == outHeight) {
            return src;
        }
        float scale = Math.max((float) outWidth / width, (float) outHeight / height);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outWidth - width * scale) / 2f, (outHeight - height * scale) / 2f);
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return result;
    }
}
