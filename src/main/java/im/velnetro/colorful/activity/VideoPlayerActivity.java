/*
 * onCreate reads the extras, loads the cover with Glide and then takes one of two routes. In
 * transition mode, a URI that decodes as a bitmap is shown on the cover, and a one-second timer
 * calls onCompletion. Otherwise the VideoView is wired to this activity's prepared, completion and
 * error callbacks and is started at once or on a cover tap. onPrepared hides the cover, and
 * onCompletion, reached from the timer, the end of the clip or an error, acts only in transition
 * mode.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.net.ServerConfig;
import im.velnetro.company.juncai.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a video (a URL, a file or an android.resource Uri) in a VideoView, the cover shown until
 * it starts; without auto play a tap on the cover starts it. In transition mode (after a role
 * switch, CommonUtils.openImage) the media may also be a still image, which is shown for a
 * second; after the clip or the image the screen hands over to TransitionImageActivity, which
 * opens the main screen.
 */
public class VideoPlayerActivity extends BaseActivity2 implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Intent extra keys; EXTRA_AUTO_PLAY, EXTRA_FULL_SCREEN and EXTRA_ENTER_MAIN all default to
     * false when absent.
     */
    static final String EXTRA_URI = "extra_video_uri";
    static final String EXTRA_COVER = "extra_video_image";
    static final String EXTRA_AUTO_PLAY = "extra_auto_play";
    static final String EXTRA_FULL_SCREEN = "extra_full_screen";
    static final String EXTRA_ENTER_MAIN = "extra_enter_main";

    private VideoView videoView;
    private ImageView coverView;
    private boolean fullScreen;
    private boolean enterMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fullScreen = intent.getBooleanExtra(EXTRA_FULL_SCREEN, false);
        enterMain = intent.getBooleanExtra(EXTRA_ENTER_MAIN, false);
        // Full screen turns off the status bar tint before the layout is set and turns off window
        // fitting after it; the bars themselves are hidden in onResume.
        if (fullScreen) {
            shouldKitkatStatusBarTint(false);
        }
        setContentView(R.layout.activity_video_player);
        setNavigationBarVisible(false);
        if (fullScreen) {
            setFitsSystemWindows(false);
        }
        videoView = (VideoView) findViewById(R.id.video_view);
        coverView = (ImageView) findViewById(R.id.cover);
        Uri uri = Uri.parse(ServerConfig.rewrite(intent.getStringExtra(EXTRA_URI)));
        String cover = intent.getStringExtra(EXTRA_COVER);
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(ServerConfig.rewrite(cover)).into(coverView);
        }
        // Only transition mode tries the URI as an image; media that does not decode as one goes
        // on to play as video.
        if (enterMain && showStill(uri)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onCompletion(null);
                }
            }, 1000);
            return;
        }
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        // In transition mode the player shows no playback controls.
        if (!enterMain) {
            videoView.setMediaController(new MediaController(this));
        }
        videoView.setVideoURI(uri);
        if (enterMain || intent.getBooleanExtra(EXTRA_AUTO_PLAY, false)) {
            videoView.start();
        } else {
            // Without auto play the cover waits for a tap, and onClick starts the video from it.
            coverView.setOnClickListener(this);
        }
    }

    /** Shows the media as an image when it decodes as one. */
    private boolean showStill(Uri uri) {
        // Content, file and android.resource URIs can be opened here. A network URI fails to open
        // and lands in the catch, so it is played as video.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data that is not an image, such as a video file.
            if (bitmap == null) {
                return false;
            }
            coverView.setImageBitmap(bitmap);
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == coverView) {
            videoView.start();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is done on every resume, not just once, so the bars are hidden again whenever the
        // screen comes back.
        if (fullScreen) {
            hideStatusBarAndNavigationBar();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The cover is hidden only once the player has prepared the media.
        coverView.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Outside transition mode nothing happens. Inside it, TransitionImageActivity gets
        // extra_duration 0, and this screen finishes with RESULT_OK.
        if (enterMain) {
            Intent intent = new Intent(this, TransitionImageActivity.class);
            intent.putExtra("extra_duration", 0L);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // An error is treated like the end of the clip, so transition mode still moves on. Outside
        // that mode, returning true tells VideoView the error has been handled.
        onCompletion(mp);
        return !enterMain;
    }
}
