/*
 * Retry button for the audio dialog. It closes the dialog, then either uploads again or requests
 * audio info again for a known url.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class TopicAudioRetryClickListener implements View.OnClickListener {
    final TopicAudioActivity activity;
    final TextButtonsDialog dialog;
    final String fileUrl;
    final int type;
    TopicAudioRetryClickListener(TopicAudioActivity topicAudioActivity, TextButtonsDialog mRebuildDialog, String audioPath, int type){
        this.activity=topicAudioActivity;
        this.dialog=mRebuildDialog;
        this.fileUrl=audioPath;
        this.type = type;

    }
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The upload callback passes null and the info-failure callback passes the path, so null
		// means the upload itself must be redone.
		if (fileUrl == null) {
            activity.uploadAudio(type);
        }else{
            activity.requestAudioInfo(fileUrl, type);
        }
	}

}
