/*
 * Lets the user record a video, give it a title and publish it as a room. Tapping the cover starts
 * the recorder, whose result supplies the video path and thumbnail and enables the upload button.
 * Upload saves a pending UploadVideoTask and sends the file to the cloud store. A good answer
 * deletes the task and calls createRoom, which posts the room to the live video server and closes
 * the screen on success. The button is disabled while a request runs and re-enabled on each
 * failure so the user can retry.
 */
package im.velnetro.colorful.av.hls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.activity.BaseActivity2;
import im.velnetro.colorful.activity.VideoRecorderActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.db.bean.HLSRoom;
import im.velnetro.colorful.db.bean.UploadVideoTask;
import im.velnetro.colorful.db.manager.UploadVideoTaskManager;
import im.velnetro.colorful.http.upload.FileUploader;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.request.livevideo.LiveVideoParam;
import im.velnetro.colorful.request.livevideo.VideoListResponse;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Records a video for a new room (VideoRecorderActivity) and publishes it: the file goes to the
 * cloud store with FileUploader, then the room (HLSRoom: number, title, cover, owner) is created
 * on the live video server. The upload is kept as an UploadVideoTask until the store has it.
 */
public class HLSUploadActivity extends BaseActivity2 {
    /**
     * Request code for VideoRecorderActivity, checked in onActivityResult.
     */
    private static final int REQUEST_RECORD = 1;
    /** FileUploader type of a video. */
    private static final int TYPE_VIDEO = 3;

    private EditText titleEdit;
    private ImageView coverView;
    private String videoPath;
    private HLSRoom room;
    private UploadVideoTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hls_upload);
        setNavigationTitle("上传视频");
        setNavigationRightText("上传");
        // Stays disabled until a recording returns, so an upload cannot start without a video
        // path.
        setNavigationRightEnable(false);
        titleEdit = (EditText) findViewById(R.id.title);
        coverView = (ImageView) findViewById(R.id.cover);
        coverView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == coverView) {
            startActivityForResult(new Intent(this, VideoRecorderActivity.class), REQUEST_RECORD);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK) {
            // The recorder returns the file path under extra_video_path. If no thumbnail can be
            // made, the cover keeps its old image but upload is still enabled.
            videoPath = data.getStringExtra("extra_video_path");
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumbnail != null) {
                coverView.setImageBitmap(thumbnail);
            }
            setNavigationRightEnable(true);
        }
    }

    @Override
    public void onNavigationRightClick() {
        String title = titleEdit.getText().toString().trim();
        if (title.length() == 0) {
            CommonUtils.showToast(this, "请输入标题");
            return;
        }
        UserRole role = ColorfulApplication.getCurrentRole();
        // The current time in milliseconds serves as task id, video id and room number, so one
        // upload's records share one key.
        long videoId = System.currentTimeMillis();
        // The cover path starts null and is filled in createRoom from the store's answer.
        room = new HLSRoom(String.valueOf(videoId), null, title, ColorfulApplication.getUid(), role.getId(), role.getInterestId());
        task = new UploadVideoTask();
        task.setTaskId(videoId);
        task.setVideoId(videoId);
        task.setRoleId(role.getId());
        task.setLocalPath(videoPath);
        // Saved before the upload starts, so the task remains after a failed upload. It is deleted
        // only once the store confirms the file.
        UploadVideoTaskManager.saveUploadVideoTaskIfNew(task);
        setNavigationRightEnable(false);
        showProgress();
        // The file is stored under "hls/" plus the room number; for example, video id 123 gives
        // hls/123.
        uploadDownloadWithAutoCancel(FileUploader.uploadFile(videoPath, "hls/" + room.getRoomNo(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                CloudUploadResponse response = new Gson().fromJson(info.result, CloudUploadResponse.class);
                // The upload counts only if ret is true and at least one file is listed; the first
                // file is used. Any other answer goes through onFailure with null arguments, which
                // it does not read.
                if (response != null && response.isRet() && response.getData() != null && !response.getData().isEmpty()) {
                    UploadVideoTaskManager.deleteUploadVideoTask(task);
                    createRoom(response.getData().get(0));
                } else {
                    onFailure(null, null);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure keeps the saved UploadVideoTask and re-enables the button for another
                // try.
                dismissProgress();
                setNavigationRightEnable(true);
                CommonUtils.showToast(HLSUploadActivity.this, "上传失败");
            }
        }, TYPE_VIDEO, 0, 0));
    }

    /** Creates the room on the live video server for the uploaded file. */
    void createRoom(CloudFileInfo file) {
        // The store's image URL for the file becomes the cover; if it is null, an empty cover
        // string is sent.
        room.setCoverPath(file.getImgUrl());
        // All parameters are sent as strings. iid and rid come from the role captured when the
        // upload began, not from the current role at this moment.
        LiveVideoParam param = new LiveVideoParam(ColorfulApplication.getToken(), LiveVideoParam.CREATE);
        param.setParam("roomNo", room.getRoomNo());
        param.setParam("title", room.getTitle());
        param.setParam("cover", room.getCoverPath() == null ? "" : room.getCoverPath());
        param.setParam("url", file.getFileUrl());
        param.setParam("iid", String.valueOf(room.getIid()));
        param.setParam("rid", String.valueOf(room.getRid()));
        executeRequest(new BaseCall<VideoListResponse>(param, new ApiResponseListener<VideoListResponse>(this) {
            @Override
            public void onResponse(VideoListResponse response) {
                super.onResponse(response);
                // success is compared as the string "true"; any other value re-enables the button
                // and keeps the screen open.
                if ("true".equals(response.getSuccess())) {
                    CommonUtils.showToast(HLSUploadActivity.this, "上传成功");
                    finish();
                } else {
                    setNavigationRightEnable(true);
                    CommonUtils.showToast(HLSUploadActivity.this, "上传失败");
                }
            }
        }, new NetworkErrorListener(this)), false);
    }
}
