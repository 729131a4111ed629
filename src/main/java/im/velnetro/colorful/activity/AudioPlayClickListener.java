/*
 * Toggles playback of the floor's voice clip when it is tapped. It reads the "audio" URL from the
 * subject content JSON and stops any current playback through the activity. If nothing was playing
 * before the tap, it plays the locally mapped file or starts a download. A tap while audio is
 * playing therefore only stops it.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import im.velnetro.colorful.db.manager.ServerUrlCache;

class AudioPlayClickListener implements View.OnClickListener {

	final TopicFloorDetailActivity activity;
	final ProgressBar progressBar;
	final ImageView imageView;
	final TextView textView;

	AudioPlayClickListener(TopicFloorDetailActivity activity, ProgressBar progressBar, ImageView imageView,
			TextView textView) {
		this.activity = activity;
		this.progressBar = progressBar;
		this.imageView = imageView;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		String audio = null; // 语音记录URL
		try {
			// If the content is not valid JSON, the trace is printed and audio stays null for the
			// lookups below.
			JSONObject contentJson = new JSONObject(this.activity.subjectContent.getContent());
			audio = contentJson.optString("audio");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String audioLocalPath = ServerUrlCache.getLocalPath(audio);

		// Captured before resetAudio so the branch below reflects the state at the moment of the
		// tap.
		boolean audioIsPlaying = this.activity.audioPlaying;

		this.activity.resetAudio(progressBar, imageView); // 停止语音播放

		// The tapped view v is cast to ProgressBar in both branches, so this listener must be
		// attached to a ProgressBar.
		if (!audioIsPlaying) {
			if (audioLocalPath != null) {
				// 存在本地映射，说明已经下载到本地
				this.activity.playAudio(audioLocalPath, (ProgressBar) v, imageView);
			} else { // 不存在则从远程下载
				this.activity.downloadAudio(audio, (ProgressBar) v, textView, imageView);
			}
		}
	}

}
