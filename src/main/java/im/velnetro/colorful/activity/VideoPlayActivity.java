/*
 * Plays one video room. onCreate sends a LIST request with the token and the intent's room number,
 * and the response handler passes the first online video to play, which sets the title, the viewer
 * line and the stream. Network failures go to the shared NetworkErrorListener. An answer that is
 * not a success, or that has no online videos, only shows a toast and leaves the player empty.
 */
package im.velnetro.colorful.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.velnetro.api.base.BaseCall;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.Video;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.net.ServerConfig;
import im.velnetro.colorful.request.livevideo.LiveVideoParam;
import im.velnetro.colorful.request.livevideo.VideoListResponse;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * A video room ("room_number"): asks the live video server for the room and plays its stream,
 * with the title and the number of viewers.
 */
public class VideoPlayActivity extends BaseActivity2 {
    private VideoView videoView;
    private TextView viewerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        setNavigationTitle("视频");
        videoView = (VideoView) findViewById(R.id.video_view);
        viewerCount = (TextView) findViewById(R.id.viewer_count);
        videoView.setMediaController(new MediaController(this));
        LiveVideoParam param = new LiveVideoParam(ColorfulApplication.getToken(), LiveVideoParam.LIST);
        param.setParam("roomNo", getIntent().getStringExtra("room_number"));
        executeRequest(new BaseCall<VideoListResponse>(param, new ApiResponseListener<VideoListResponse>(this) {
            @Override
            public void onResponse(VideoListResponse response) {
                super.onResponse(response);
                // Success is a string compared with "true", so any other value, null included,
                // counts as failure; only the first online video is used.
                if ("true".equals(response.getSuccess()) && response.getOnline_videos() != null
                        && !response.getOnline_videos().isEmpty()) {
                    play(response.getOnline_videos().get(0));
                } else {
                    CommonUtils.showToast(VideoPlayActivity.this, "视频不存在");
                }
            }
        }, new NetworkErrorListener(this)));
    }

    void play(Video video) {
        setNavigationTitle(video.getTitle());
        // The count is playTimes followed by a live or past suffix: 12 while live shows 12人在看,
        // otherwise 12人看过.
        viewerCount.setText(video.getPlayTimes() + (video.isLive() ? "人在看" : "人看过"));
        // The URL goes through ServerConfig.rewrite before it is parsed, as VideoPlayerActivity
        // also does.
        videoView.setVideoURI(Uri.parse(ServerConfig.rewrite(video.getUrl())));
        videoView.start();
    }
}
