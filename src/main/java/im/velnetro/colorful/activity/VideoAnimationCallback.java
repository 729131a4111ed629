/*
 * Opens VideoRecorderActivity for a result when its animation ends; request code 101 sets the
 * returned clip apart from the text option's 102.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;

/**
 * "Video" in the publish menu: records a clip with the app's recorder (result 101, which reads
 * "extra_video_path" and "extra_video_time").
 */
class VideoAnimationCallback implements AnimationEndCallback {
    final InfoPageActivity activity;

    VideoAnimationCallback(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        activity.startActivityForResult(new Intent(activity, VideoRecorderActivity.class), 101);
    }
}
