/*
 * Ends a recording on the main thread when the 300 s limit is reached. The button's look is always
 * reset. The recorder is stopped and the file uploaded only if recordState is still 1.
 */
package im.velnetro.colorful.activity;

import android.graphics.Color;

class StopRecordRunnable implements Runnable{

    final RecordTimerTask task;

    StopRecordRunnable(RecordTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hintShown = false;

        task.activity.recordButton.setSelected(false);
        task.activity.recordButton.setTextColor(Color.parseColor("#606060"));

        if (task.activity.recordState == 1) {
            // Setting state 2 first ends RecordTimerTask's loop, and makes a later post of this
            // runnable skip the stop and the upload.
            task.activity.recordState = 2;

            if (task.activity.recordDialog.isShowing()) {
                task.activity.recordDialog.dismiss();
            }

            task.activity.recorder.stop();

            TopicAudioActivity.recordVolume = 0.0;
            task.activity.recordButton.setText("按住说话");
            // The duration is passed in milliseconds: 300.0 s becomes 300000.
            task.activity.uploadAudio((int) (TopicAudioActivity.recordSeconds * 1000f));
        }
    }
}
