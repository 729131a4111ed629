/*
 * Two-step video thumbnail: the platform grabs a frame of the requested kind, then that frame is
 * scaled and centre-cropped to the exact size.
 */
package im.velnetro.colorful.util.media.video;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * Thumbnails of local video files.
 */
public class VideoThumbnailUtil {

    /**
     * A frame of the video at path, centre-cropped to width x height; kind is the frame size to
     * grab first (MediaStore.Images.Thumbnails.MINI_KIND = 1 or MICRO_KIND = 3). Null when the
     * video cannot be read.
     */
    public static Bitmap createThumbnail(String path, int width, int height, int kind) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, kind);
        if (frame == null) {
            return null;
        }
        // OPTIONS_RECYCLE_INPUT recycles the grabbed frame once it is cropped, so only the
        // returned bitmap stays usable.
        return ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
