/*
 * Cancel handler for the audio retry dialog; a click only closes the dialog and starts no upload
 * or request.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class TopicAudioCancelClickListener implements View.OnClickListener {

    final TextButtonsDialog dialog;
    final TopicAudioActivity activity;
    TopicAudioCancelClickListener(TopicAudioActivity topicAudioActivity,TextButtonsDialog mRebuildDialog){
        this.dialog=mRebuildDialog;
        this.activity=topicAudioActivity;
    }
	@Override
	public void onClick(View v) {
		 dialog.dismiss();
	}

}
