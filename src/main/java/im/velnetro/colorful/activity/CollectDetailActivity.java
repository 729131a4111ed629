/*
 * Shows one saved item passed as JSON: the creator's avatar, name and save time, plus a content
 * area. onCreate fills the header and then sends message 0 to DetailHandler, which builds the
 * content into contentLayout. Image sizes are read from the URL's last dot-separated part, such as
 * 640x480, and scaled to the screen width. Voice clips play from a local cache, and a missing file
 * is downloaded first.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.http.upload.FileDownloader;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.colorful.widget.VoiceImageView;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.io.IOException;

/** 从收藏夹打开收藏记录详情 */
public class CollectDetailActivity extends BaseActivity2 {
	/**
	 * Empty at start; the handler adds the content views here.
	 */
	LinearLayout contentLayout;//收藏详情的主要布局部分，包括图片，声音等
	CollectBean collect;//记录每条收藏实体的对象

	/** 语音播放相关 */
	MediaPlayer mediaPlayer;
	/**
	 * Must point at the visible voice view before playVoice starts playback.
	 */
	VoiceImageView voiceView;

	/** 图片size 计算 */
	private int[] calculateImageSize(int width, int height) {
		// The width is the screen width minus 13.33dp on each side. For example, at 1080px with a
		// 40px margin, a 500x250 image becomes 1000x500.
		int imageWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(13.33f)*2;
		// The multiplication runs before the integer division, which keeps precision. A zero width
		// throws, and parseImageSize catches that.
		int imageHeight = height * imageWidth / width;
		return new int[]{imageWidth, imageHeight};
	}

	/**
	 * For "a.640x480", the last dot part "640x480" is split into 640 and 480 and scaled.
	 */
	final int[] parseImageSize(String url) {
		// This default pair is returned when no size can be parsed.
		int[] size = {-1, -2};
		String[] ss = url.split("\\.");
		try {
			// A URL with no dot returns the default at once.
			if (ss.length <= 1) return size;

			// Only the text after the last dot is used, so "a.640x480.jpg" yields "jpg" and falls
			// back to the default.
			ss = ss[ss.length - 1].split("x");
			// A part without 'x' returns the default. Non-numeric parts throw, and the catch
			// returns the default.
			if (ss.length > 1) {
				size = calculateImageSize(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]));
			} else {
				return size;
			}
		} catch (Exception e) {
			return size;
		}
		return size;
	}
	/** 播放语音 */
	final void playVoice(String voiceUrl) {
		// Unlike the list screen, every URL goes through the cache lookup, including non-http
		// ones.
		String url = ServerUrlCache.getLocalPath(voiceUrl);
		if (url == null || !new File(url).exists()) {
			downloadVoice(voiceUrl);
			return;
		}

		// Starts synchronously. Preparing or setting the source fails only with a logged
		// IOException.
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(new File(url).getAbsolutePath());
			mediaPlayer.prepare();
			mediaPlayer.start();
			voiceView.startAnimation();
			mediaPlayer.setOnCompletionListener(new DetailCompletionListener(this));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The callback receives the original URL, not the local path.
	 */
	private void downloadVoice(String voiceUrl) {
		String localVoicePath = StoragePaths.voiceDir + DateUtils.getTimeStamp();
		uploadDownloadWithAutoCancel(FileDownloader.download(voiceUrl, localVoicePath, new DetailDownloadCallback(this, voiceUrl)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_detail);
		setNavigationTitle("详情");//初始化导航栏标签

		String collectData = getIntent().getStringExtra("collect_bean");//获取传递过来的收藏实体类
		// The bean must be readable before any view below is filled, because each one reads from
		// collect.
		collect = JsonUtil.ArticleSerializer.fromJson(collectData, CollectBean.class);

		ImageView avatarIv = (ImageView) findViewById(R.id.collect_avatar);//完成控件之间的绑定
		Glide.with(this).load(collect.getCreatorHeadImg()).placeholder(R.drawable.default_avatar144)
				.transform(new GlideCircleTransform(this))
				.into(avatarIv);
		TextView nickNameTv = (TextView) findViewById(R.id.collect_name);
		nickNameTv.setText(collect.getCreatorName() );
		TextView collectTimeTv = (TextView) findViewById(R.id.collect_time);
		collectTimeTv.setText("收藏于" + DateUtils.formatDate(collect.getCollectTime()));

		contentLayout = (LinearLayout) findViewById(R.id.collect_content_v);
		// Building the content is posted to the handler, so it runs after onCreate returns.
		handler.sendEmptyMessage(0);
	}

	/**
	 * Created at construction, before onCreate, so it exists when message 0 is sent.
	 */
	private Handler handler = new DetailHandler(this);
}
