/*
 * Replaces ImageView's drawing entirely, since super.onDraw is never called. Each frame, the
 * current drawable becomes a bitmap, a shader matrix maps it to cover a circle fitted in the
 * padded content box, and that circle is drawn. The badge is then drawn on top at its intrinsic
 * size in the padded bottom-right corner. ScaleType and the image matrix have no effect.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image centre-cropped into a circle, with an optional badge (such as the
 * sex icon) at the bottom right corner.
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Drawable rightBottomDrawable;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the given drawable resource at the bottom right corner; 0 removes it. */
    public void setDrawableRightBottomResource(int resId) {
        rightBottomDrawable = resId != 0 ? getContext().getDrawable(resId) : null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The content box inside the padding; the circle's diameter is its shorter side.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap bitmap = toBitmap(getDrawable(), width, height);
        if (bitmap != null) {
            float size = Math.min(width, height);
            // Cover scaling takes the larger ratio, so the bitmap's shorter side fills the circle.
            // A 100x100 circle with a 200x400 bitmap gives scale 0.5, so the bitmap becomes
            // 100x200 and is moved 50 px up to centre it.
            float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
            float left = getPaddingLeft() + (width - size) / 2f;
            float top = getPaddingTop() + (height - size) / 2f;
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(left + (size - bitmap.getWidth() * scale) / 2f,
                    top + (size - bitmap.getHeight() * scale) / 2f);
            // A new shader on every draw, since the drawable, and so the bitmap, may change
            // between frames.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(shaderMatrix);
            paint.setShader(shader);
            canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, paint);
        }
        if (rightBottomDrawable != null) {
            int badgeWidth = rightBottomDrawable.getIntrinsicWidth();
            int badgeHeight = rightBottomDrawable.getIntrinsicHeight();
            int right = getWidth() - getPaddingRight();
            int bottom = getHeight() - getPaddingBottom();
            // Anchored to the padded corner of the view, not to the circle, so on a non-square
            // view the badge can lie outside the circle.
            rightBottomDrawable.setBounds(right - badgeWidth, bottom - badgeHeight, right, bottom);
            rightBottomDrawable.draw(canvas);
        }
    }

    /** The drawable's bitmap, or the drawable painted into a bitmap of the view's content size. */
    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable == null || width <= 0 || height <= 0) {
            return null;
        }
        // A BitmapDrawable's bitmap is used directly with no copy; any other drawable is painted
        // into a new bitmap on every draw.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as plain colours, take the content size instead.
        int bitmapWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int bitmapHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // The bounds are saved and restored around painting, so the ImageView's own placement of
        // the drawable is left as it was.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }
}
