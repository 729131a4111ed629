/*
 * Completes a video deletion started by VideoDeleteClickListener. On a successful response it
 * removes that listener's video from the activity's list and notifies the adapter so the row
 * disappears. Any other response leaves the list unchanged.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.request.livevideo.VideoDeleteResponse;

class VideoDeleteCallback extends ApiResponseListener<VideoDeleteResponse> {
    final VideoDeleteClickListener parent;

    VideoDeleteCallback(VideoDeleteClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onResponse(VideoDeleteResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            parent.activity.videos.remove(parent.video);
            parent.activity.videoAdapter.notifyDataSetChanged();
        }
    }
}
