/*
 * Confirm handler for deleting one video. It builds a delete request carrying the user token, the
 * current role's interest id, the video's rid and its room number. It sends the request through
 * the activity and dismisses the dialog. VideoDeleteCallback updates the list on success, and
 * network errors go to the generic NetworkErrorListener.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.Video;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.request.livevideo.VideoDeleteParam;
import im.velnetro.colorful.request.livevideo.VideoDeleteRequest;
import im.velnetro.colorful.widget.dialog.DialogController;

class VideoDeleteClickListener implements View.OnClickListener {
    final LiveVideoListActivity activity;
    final Video video;
    final DialogController dialog;

    VideoDeleteClickListener(LiveVideoListActivity activity, Video video, DialogController dialog) {
        this.activity = activity;
        this.video = video;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        VideoDeleteParam param = new VideoDeleteParam(ColorfulApplication.getToken());
        param.setIid(ColorfulApplication.getCurrentRole().getInterest().getInterestId().toString());
        param.setRid(String.valueOf(video.getRid()));
        param.setRoomNo(video.getRoomNo());
        VideoDeleteRequest request = new VideoDeleteRequest(param, new VideoDeleteCallback(this, activity), new NetworkErrorListener(activity));
        activity.executeRequest(request);
        // The dialog closes straight away, before any response, so the list changes only later and
        // only if the deletion succeeds.
        dialog.dismiss();
    }
}
