/*
 * Decodes the given file at a power-of-two sample size, cuts the largest centred rectangle of the
 * requested ratio and scales it down if it is wider than the limit. The crop stays in a field
 * until the right button writes it to the cache directory as a quality-90 JPEG. A file that cannot
 * be decoded closes the screen with a toast.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops an image ("extra_image_path") to the caller's aspect ratio: the largest centred area of
 * that ratio, at most MAX_WIDTH wide. It shows the result, and "完成" returns the saved JPEG's
 * path as "extra_single_image_path".
 */
public class ImageCropperActivity extends BaseActivity2 {
    private static final int MAX_WIDTH = 640;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cropper);
        setNavigationTitle("裁剪图片");
        setNavigationRightText("完成");
        String path = getIntent().getStringExtra("extra_image_path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the short side would still be at least MAX_WIDTH after one more
        // halving. For a 3000×2000 image: 2000/2 = 1000 ≥ 640 gives sample 2, then 2000/4 = 500
        // stops the loop, so decoding yields about 1500×1000.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= MAX_WIDTH) {
            sample *= 2;
        }
        // A fresh Options object is needed because the first one still has inJustDecodeBounds set
        // and would again decode no pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            CommonUtils.showToast(this, "图片无法打开");
            finish();
            return;
        }
        int aspectX = getIntent().getIntExtra(ImagePickerActivity.EXTRA_ASPECT_X, 1);
        int aspectY = getIntent().getIntExtra(ImagePickerActivity.EXTRA_ASPECT_Y, 1);
        // Width is the source width unless the height limits it. For 1500×1000 at 16:9, 1000·16/9
        // = 1777, so width is 1500, height is 1500·9/16 = 843, and the cut starts at (0, 78).
        int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
        int height = width * aspectY / aspectX;
        cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        if (width > MAX_WIDTH) {
            // Scales to exactly MAX_WIDTH wide with the height taken from the ratio, for example
            // 640×360 for 16:9.
            cropped = Bitmap.createScaledBitmap(cropped, MAX_WIDTH, MAX_WIDTH * aspectY / aspectX, true);
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(cropped);
    }

    @Override
    public void onNavigationRightClick() {
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when writing fails. A failure shows a toast
        // and keeps the screen open so the user can try again.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            CommonUtils.showToast(this, "图片保存失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("extra_single_image_path", out.getPath());
        setResult(RESULT_OK, data);
        finish();
    }
}
