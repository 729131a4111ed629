/*
 * Writes one JPEG into the shared image folder and hands back its absolute path, with null meaning
 * nothing usable was written.
 */
package im.velnetro.colorful.util;

import android.graphics.Bitmap;

import im.velnetro.colorful.config.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to the app's image folder.
 */
public class BitmapFileUtil {

    /**
     * Saves the bitmap as JPEG (quality 90) to StoragePaths.videoImageDir + name + ".jpg" and
     * returns that path, or null when the bitmap is null or the file cannot be written.
     */
    public static String saveBitmap(String name, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A second save under the same name overwrites the earlier file.
        File file = new File(StoragePaths.videoImageDir, name + ".jpg");
        // The mkdirs result is not checked; if the folder is missing, the stream below throws
        // FileNotFoundException, an IOException, and the method returns null.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.debug("BitmapFileUtil", "saveBitmap failed: " + e);
            return null;
        } finally {
            // Closing in finally frees the file on both paths; a close error cannot change the
            // path already chosen.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
