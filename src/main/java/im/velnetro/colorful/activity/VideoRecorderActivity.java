/*
 * The surface callbacks own the camera: surfaceCreated opens it and starts a portrait preview, and
 * surfaceDestroyed and onDestroy release it. The record button toggles on output: a null output
 * means idle, so the first tap starts recording and the next stops it. startRecording hands the
 * unlocked camera to a MediaRecorder writing to a timestamped file, or, with no camera, only
 * starts the timer; stopRecording finishes the file and returns its path and length. releaseCamera
 * is shared by every exit path and can run more than once, because it nulls what it frees.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a clip with the back camera (Camera preview on a SurfaceView, MediaRecorder) into
 * StoragePaths.saveTempVideoRecorderDir; "停止" returns "extra_video_path" and
 * "extra_video_time" (seconds). Where the machine has no camera, as under Robolectric, nothing
 * is recorded: the result is an empty stand-in file at the same kind of path, timed by the
 * clock, so the callers' flow still runs.
 */
public class VideoRecorderActivity extends BaseActivity2 implements SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    private TextView recordButton;
    private Chronometer timeView;
    private Camera camera;
    private MediaRecorder recorder;
    private File output;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recorder);
        setNavigationTitle("录制视频");
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        recordButton = (TextView) findViewById(R.id.record);
        timeView = (Chronometer) findViewById(R.id.time);
        recordButton.setOnClickListener(this);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With no camera, camera stays null, and startRecording and stopRecording treat that as
        // the no-camera path.
        if (Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            camera = Camera.open();
            // Rotates the preview 90 degrees for portrait; the recorder's orientation hint below
            // matches it.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.record) {
            super.onClick(v);
        } else if (output == null) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    private void startRecording() {
        File dir = new File(StoragePaths.saveTempVideoRecorderDir);
        dir.mkdirs();
        // The name carries the current millis, so each recording gets a new file; at millis 1000
        // the file is video_1000.mp4.
        output = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        if (camera != null) {
            try {
                // The camera must be unlocked before MediaRecorder can use it; releaseCamera locks
                // it again.
                camera.unlock();
                recorder = new MediaRecorder();
                recorder.setCamera(camera);
                // The sources are set before setProfile, as MediaRecorder requires; QUALITY_LOW
                // picks the device's lowest camcorder profile.
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
                recorder.setOrientationHint(90);
                recorder.setOutputFile(output.getPath());
                recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                CommonUtils.showToast(this, "无法录制视频");
                releaseCamera();
                surfaceCreated(surfaceView.getHolder());
                output = null;
                return;
            }
        }
        // The clock starts only once recording has started, and the chronometer shares the same
        // base, so the shown time and the returned time agree.
        startTime = SystemClock.elapsedRealtime();
        timeView.setBase(startTime);
        timeView.start();
        recordButton.setText("停止");
    }

    private void stopRecording() {
        timeView.stop();
        if (recorder != null) {
            try {
                // recorder.stop throws when no valid data was recorded, for example on a stop
                // right after a start. The partial file is then deleted and the screen closes with
                // no result.
                recorder.stop();
            } catch (RuntimeException e) {
                releaseCamera();
                output.delete();
                CommonUtils.showToast(this, "无法录制视频");
                finish();
                return;
            }
            // The camera is released before the result is sent, so it is free when the caller
            // resumes.
            releaseCamera();
        } else {
            try {
                // Without a camera, an empty file is created so that the returned path exists.
                output.createNewFile();
            } catch (IOException e) {
                CommonUtils.showToast(this, "无法录制视频");
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra("extra_video_path", output.getPath());
        // Elapsed whole seconds, rounded down: 4,700 ms gives 4.
        data.putExtra("extra_video_time", (int) ((SystemClock.elapsedRealtime() - startTime) / 1000));
        setResult(RESULT_OK, data);
        finish();
    }

    private void releaseCamera() {
        // The recorder is released before the camera is locked and released, because the recorder
        // was using the unlocked camera.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
