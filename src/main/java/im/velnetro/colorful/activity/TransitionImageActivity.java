/*
 * Shows a full-screen image for a set time and then hands off to LaunchMainRunnable. It loads the
 * image from the file path in extra_image_path, center-cropped, or a bundled default when no path
 * is given. The delay comes from extra_duration, which is 1000 ms if absent.
 */
package im.velnetro.colorful.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import im.velnetro.company.juncai.R;

import java.io.File;

/**
 * 过渡图片界面
 * 
 */

public class TransitionImageActivity extends BaseActivity2 {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shouldKitkatStatusBarTint(false);
		this.setContentView(R.layout.activity_transition_image);
		setFitsSystemWindows(false);
		setNavigationBarVisible(false);
		ImageView imageView = (ImageView) findViewById(R.id.imageView);

		String path = getIntent().getStringExtra("extra_image_path");
		if(path != null){
			Glide.with(this).load(new File(path)).centerCrop().into(imageView);
		} else{
			imageView.setImageResource(R.drawable.default_transition);
		}
		new Handler().postDelayed(new LaunchMainRunnable(this), getIntent().getLongExtra("extra_duration", 1000));
	}

	@Override
	@TargetApi(16)
	protected void onResume() {
		super.onResume();
		// Done on every resume because the system can bring the bars back while the screen is
		// paused.
		hideStatusBarAndNavigationBar();
	}
	
	/**
	 * Back is swallowed so the screen always stays until the timed hand-off.
	 */
	@Override
	public void onBackPressed(){
		//ignore onBackPressed
	}

}
