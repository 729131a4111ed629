package im.velnetro.colorful.activity;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * "Video" in the publish menu: records a clip (result 101, which reads "extra_video_path" and
 * "extra_video_time").
 */
class VideoAnimationCallback implements AnimationEndCallback {
    final InfoPageActivity activity;

    VideoAnimationCallback(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 101);
    }
}
