/*
 * Lists a topic's audio replies and lets the user record new ones by holding a button, and play
 * existing ones by tapping an item's progress bar. Recording goes onTouch → AudioRecorder plus a
 * timer task → uploadAudio → requestAudioInfo, with a retry dialog for failed uploads. Playback
 * goes onClick → cached local file or downloadAudio → playAudio, and stopPlayback resets the
 * item's widgets. The state is shared with the callback objects: playingPosition is a list
 * position and item views are tagged with position - 1. isBusy blocks other taps while a download
 * for playback is pending. recordState is 1 while recording and 2 after release.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.SubjectContent;
import com.velnetro.api.request.SubjectAddaudioExecutor;
import com.velnetro.api.request.SubjectAddaudioRequest;
import com.velnetro.api.request.SubjectDelcontentExecutor;
import com.velnetro.api.request.SubjectDelcontentRequest;
import com.velnetro.api.request.SubjectGetcontentsExecutor;
import com.velnetro.api.request.SubjectGetcontentsRequest;

import im.velnetro.colorful.adapter.TopicAudioAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.http.upload.FileDownloader;
import im.velnetro.colorful.http.upload.FileUploader;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.audio.record.AudioRecorder;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicAudioActivity extends TopicContentListActivity implements View.OnTouchListener {

    Button recordButton;
    PullToRefreshListView listView;
    TopicAudioAdapter audioAdapter;
    public TopicAudioAdapter getAudioAdapter() {
        return audioAdapter;
    }

    MediaPlayer mediaPlayer;

    boolean isPlaying;
    /**
     * List position of the last selected item; it stays set after playback stops so a second tap
     * on it can be detected.
     */
    int playingPosition;
    /**
     * 0 before any recording, 1 while the button is held and recording, 2 after release; onTouch
     * starts a recording only when it is not 1.
     */
    int recordState = 0;
    String audioPath;
    /**
     * Set only when a download is started for immediate playback; while true, taps on other
     * uncached items are refused.
     */
    boolean isBusy;

    Handler handler = new AudioPlaybackHandler(this);

    public boolean isPlaying() {
        return isPlaying;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    private ProgressBar currentProgressBar;
    /**
     * List positions are one higher than the view tags, so the bar tagged playingPosition - 1 is
     * looked up. The cached bar is reused while its tag matches and re-found otherwise, and it is
     * null if the row is not on screen.
     */
    public ProgressBar getCurrentProgressBar() {
        if (currentProgressBar == null || currentProgressBar.getTag() != Integer.valueOf(playingPosition - 1)) {
            currentProgressBar = (ProgressBar) listView.getRefreshableView().findViewWithTag(playingPosition - 1);
        }
        return currentProgressBar;
    }

    /**
     * Reads the reply's "duration" in milliseconds from its JSON content and shows it rounded to
     * whole seconds. For example, 2600 ms becomes 2.6 + 0.5 = 3.1, shown as 3″. Unparsable content
     * shows 0″, and off-screen rows are skipped.
     */
    void updateDurationText(int position) {
        ListView contentListView = listView.getRefreshableView();
        TextView durationView = (TextView) contentListView.findViewWithTag("durationTv" + (position - 1));
        if (durationView != null) {
            SubjectContent content = (SubjectContent) contentListView.getAdapter().getItem(position);
            int duration = 0;
            try {
                JSONObject json = new JSONObject(content.getContent());
                duration = json.optInt("duration");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            float floatDuration = (float) duration / 1000;
            int seconds = (int) (floatDuration + 0.5f);
            durationView.setText(seconds + "″");
        }
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside, so the user must choose; the
     * confirm listener keeps the uploaded URL and duration for the retry.
     */
    void showUploadRetryDialog(final int duration, final String audioUrl) {
        TextButtonsDialog dialog = new TextButtonsDialog().show(this);
        dialog.setCancelOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitle("音频上传失败，是否重新上传？");
        dialog.addButton("取消", new TopicAudioCancelClickListener(this, dialog));
        dialog.addButton("确定", new TopicAudioRetryClickListener(this, dialog, audioUrl, duration));
    }

    private ImageButton recordIcon;
    TextView recordHint;
    Dialog recordDialog;

    AudioRecorder recorder;
    boolean willCancel;

    /**
     * Static and read on release to compute the clip length; values under 1 second are treated as
     * too short.
     */
    static float recordSeconds = 0;
    /**
     * Attaches an uploaded audio URL and its duration to this topic on behalf of the current role;
     * success and failure handlers both receive the URL.
     */
    void requestAudioInfo(final String audioUrl, final int duration) {
        SubjectAddaudioRequest request = new SubjectAddaudioRequest(ColorfulApplication.getToken());
        request.setReplyId(ColorfulApplication.getCurrentRole().getId());
        request.setSubjectId(topicId);
        request.setAudio(audioUrl);
        request.setDuration(duration);
        AddAudioCallback callback = new AddAudioCallback(this, this, audioUrl);
        TopicAudioLoadFailCallback errorHandler = new TopicAudioLoadFailCallback(this, this, audioUrl);
        executeRequest(new SubjectAddaudioExecutor(request, callback, errorHandler));
    }

    com.lidroid.xutils.http.HttpHandler uploadTask;

    /**
     * The file is saved under the voice directory with a timestamp name. The handle is kept in
     * uploadTask so deleteContent can cancel it, and it is also registered for cancellation with
     * the screen.
     */
    void downloadAudio(final String audiUrl, int position, boolean playWhenFinished) {
        if (playWhenFinished) {
            isBusy = true;
        }
        uploadTask = FileDownloader.download(audiUrl, StoragePaths.voiceDir +
                DateUtils.getTimeStamp(), new AudioDownloadCallback(this, playWhenFinished, position, audiUrl));
        uploadDownloadWithAutoCancel(uploadTask);
    }

    /**
     * prepare is synchronous, so playback starts at once; an IOException is only logged, leaving
     * nothing playing.
     */
    void playAudio(String localPath, ProgressBar progressBar, int position) {
        File localFile = new File(localPath);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(localFile.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this, progressBar, position));
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, position));
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress indicator, then uploads the recorded file at audioPath with its duration;
     * the callback continues with the server result.
     */
    final void uploadAudio(int duration) {
        showProgress();
        FileUploader.uploadVoice(audioPath, new TopicAudioUploadCallback(this, duration),
                duration, 3, 0);
    }

    /**
     * Clears the playing flag and resets the row's bar and play icon even when nothing is playing.
     * The player is stopped and released only if it is actually playing.
     */
    final void stopPlayback() {
        isPlaying = false;
        ProgressBar progressBar = getCurrentProgressBar();
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        ImageView img = (ImageView) listView.getRefreshableView().findViewWithTag(
                "playStatusImg" + (playingPosition - 1));
        if (img != null) {
            img.setImageResource(R.drawable.item_topic_audio_play);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Full-screen, untitled dialog that touches outside cannot close; its icon and hint views are
     * the ones onTouch and updateRecordIcon change during recording.
     */
    private void createRecordDialog() {
        recordDialog = new Dialog(this, R.style.DialogStyle);
        recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recordDialog.setContentView(R.layout.layout_talk);
        recordDialog.setCanceledOnTouchOutside(false);

        recordIcon = (ImageButton) recordDialog.findViewById(R.id.talk_log);
        recordHint = (TextView) recordDialog.findViewById(R.id.record_tv);
    }

    /**
     * Reuses the recording layout as a centred toast with the too-short icon and text.
     */
    private void showTimeShortToast() {
        Toast toast = new Toast(this);
        View view = mLayoutInflater.inflate(R.layout.layout_talk, null);
        ImageButton timeShort = (ImageButton) view.findViewById(R.id.talk_log);
        timeShort.setImageResource(R.drawable.time_short);
        TextView hint = (TextView) view.findViewById(R.id.record_tv);
        hint.setText(getString(R.string.time_short));
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    static double recordVolume = 0;
    boolean hintShown;

    /**
     * Leaves the icon alone while the hint shows the release-to-cancel text. Otherwise it maps
     * volume to six levels doubling from 800, so 2000 selects the third frame and 12800 or more
     * the sixth.
     */
    final void updateRecordIcon() {
        if (!recordHint.getText().toString().equals(getString(R.string.give_up_cancel_send))) {
            if (recordVolume < 800) {
                recordIcon.setImageResource(R.drawable.record_animate_01);
            } else if (recordVolume >= 800 && recordVolume < 1600) {
                recordIcon.setImageResource(R.drawable.record_animate_02);
            } else if (recordVolume >= 1600 && recordVolume < 3200) {
                recordIcon.setImageResource(R.drawable.record_animate_03);
            } else if (recordVolume >= 3200 && recordVolume < 6400) {
                recordIcon.setImageResource(R.drawable.record_animate_04);
            } else if (recordVolume >= 6400 && recordVolume < 12800) {
                recordIcon.setImageResource(R.drawable.record_animate_05);
            } else if (recordVolume >= 12800) {
                recordIcon.setImageResource(R.drawable.record_animate_06);
            }
        }
    }

    /**
     * Runs the recording timer task in the background with no arguments.
     */
    private void startRecording() {
        Object[] args = new Object[0];
        CommonUtils.executeTask(new RecordTimerTask(this), args);
    }

    @Override
    void deleteContent(long contentId, int position, BaseAdapter adapter) {
        if (position == playingPosition) {
            if (uploadTask != null)
                uploadTask.cancel();
            stopPlayback();
        }
        boolean lessThanPlayingPosition  = position < playingPosition;
        SubjectDelcontentRequest request = new SubjectDelcontentRequest(ColorfulApplication.getToken());
        request.setReplyId(ColorfulApplication.getCurrentRole().getId());
        request.setContentId(contentId);
        TopicDeleteCallback callback = new TopicDeleteCallback(this, this, position, adapter,
                lessThanPlayingPosition);
        TopicDeleteErrorCallback errorCallback = new TopicDeleteErrorCallback(this, this);
        executeRequest(new SubjectDelcontentExecutor(request, callback, errorCallback));
    }

    @Override
    void loadContents(boolean reload) {
        SubjectGetcontentsRequest request = new SubjectGetcontentsRequest(ColorfulApplication.getToken());
        request.setSubjectId(topicId);
        request.setReplyId(ColorfulApplication.getCurrentRole().getId());
        request.setPageNo(reload ? 1 : page);
        TopicContentsCallback callback = new TopicContentsCallback(this, this, reload);
        TopicLoadErrorCallback errorCallback = new TopicLoadErrorCallback(this, this);
        executeRequest(new SubjectGetcontentsExecutor(request, callback, errorCallback), false);
    }

    @Override
    PullToRefreshListView getListView() {
        return listView;
    }

    @Override
    public BaseAdapter getAdapter() {
        return getAudioAdapter();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.progressBar:
                int position = listView.getRefreshableView().getPositionForView(v);
                SubjectContent content = (SubjectContent) listView.getRefreshableView().getAdapter().getItem(position);
                JSONObject json;
                String audio = null;
                try {
                    json = new JSONObject(content.getContent());
                    audio = json.optString("audio");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String localPath = ServerUrlCache.getLocalPath(audio);
                if (position == playingPosition) {
                    if (this.isBusy) {
                        return;
                    }
                } else {
                    if (this.isBusy && localPath == null) {
                        Toast.makeText(this, "请等待上一音频下载完成", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                currentProgressBar = (ProgressBar) v;
                boolean playingStopped = isPlaying;
                stopPlayback();
                // Example: item 3 is playing and is tapped again, so playingStopped is true and
                // this returns with playback off; a second tap finds it stopped and plays it.
                if (position != playingPosition
                        || (position == playingPosition && (!playingStopped))) {
                    playingPosition = position;
                } else {
                    return;
                }
                if (localPath != null) {
                    playAudio(localPath, (ProgressBar) v, position);
                } else {
                    downloadAudio(audio, position, true);
                }
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_audio);
        recordButton = (Button) findViewById(R.id.recordBtn);
        recordButton.setOnTouchListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        ListView lv = listView.getRefreshableView();
        // The loading footer is added before the adapter is set.
        lv.addFooterView(footer.getFooterView());
        listView.setOnItemClickListener(this);
        audioAdapter = new TopicAudioAdapter(this, contents);
        listView.setAdapter(audioAdapter);
        // The first load is triggered 500 ms after creation through a refresh task.
        listView.postDelayed(new TopicAudioRefreshTask(this), 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending playback message so none reaches the destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback never continues once the screen is no longer visible.
        stopPlayback();
    }

    @Override
    public boolean onTouch(View sender, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hintShown = false;
                if (recordState != 1) {
                    // Each recording gets a new file named after the current time, and audioPath
                    // keeps it for the upload.
                    audioPath = StoragePaths.voiceDir + System.currentTimeMillis();
                    recorder = new AudioRecorder(audioPath);
                    recordState = 1;
                    if (recordDialog == null) {
                        createRecordDialog();
                    }
                    recordDialog.show();
                    recorder.start();
                    startRecording();
                    recordButton.setSelected(true);
                    recordButton.setTextColor(getResources().getColor(android.R.color.white));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int height = getResources().getDisplayMetrics().heightPixels;
                // Y is relative to the button. On a 1920-pixel-tall screen, moving more than 192
                // pixels from its top marks the recording for cancellation.
                if (Math.abs(event.getY()) > height / 10) {
                    willCancel = true;
                    recordIcon.setImageResource(R.drawable.up_cancel_send);
                    recordHint.setText(getString(R.string.give_up_cancel_send));
                } else {
                    willCancel = false;
                    if (!hintShown) {
                        recordHint.setText(getString(R.string.cancel_send));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                hintShown = false;
                recordButton.setSelected(false);
                recordButton.setTextColor(Color.parseColor("#606060"));
                // Only an active recording is finished, so repeated up or cancel events do nothing
                // after the first.
                if (recordState == 1) {
                    recordState = 2;
                    if (recordDialog != null && recordDialog.isShowing()) {
                        recordDialog.dismiss();
                    }
                    if (recorder != null) {
                        recorder.stop();
                    }

                    recordVolume = 0;
                    if (willCancel) {
                        recordState = 2;
                        recordButton.setText("按住说话");
                    } else {
                        // Under one recorded second counts as 0. For example, 1.4 s becomes 1400
                        // ms and is uploaded, while 0.8 s becomes 0 and shows the too-short toast.
                        int duration = recordSeconds < 1 ? 0 : (int)  (recordSeconds * 1000);
                        if (duration < 1000) {
                            showTimeShortToast();
                            recordButton.setText("按住说话");
                            recordState = 2;
                        } else {
                            recordButton.setText("按住说话");
                            uploadAudio(duration);
                        }
                    }
                }
                break;
            }
        }
        return false;
    }
}
