/*
 * Background timer for one recording session. While recordState is 1, it wakes every 200 ms and
 * adds 0.2 s to the shared recordSeconds. On each tick it samples the recorder's volume for
 * message 1, shows a countdown after 270 s and stops recording at 300 s. All UI work is posted to
 * the activity's main-thread handler.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

class RecordTimerTask extends AsyncTask<Object, Object, Object> {

    final TopicAudioActivity activity;

    RecordTimerTask(TopicAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        TopicAudioActivity.recordSeconds = 0.0F;

        while (activity.recordState == 1) {
            try {
                Thread.sleep(200L);
                TopicAudioActivity.recordSeconds+=0.2;
                //每0.2s刷新一次音量
                if (activity.recordState == 1) {
                    TopicAudioActivity.recordVolume = activity.recorder.getVolume();
                    activity.handler.sendEmptyMessage(1);
                }
                // 距离300s结束录音还有30s时，提示剩余时间
                if (TopicAudioActivity.recordSeconds > 270) {
                    activity.handler.post(new ShowCountdownRunnable(this));
                }
                // 录音超过300s，结束录音
                if (TopicAudioActivity.recordSeconds >= 300) {
                    // StopRecordRunnable sets recordState to 2, which ends this loop on its next
                    // check.
                    activity.handler.post(new StopRecordRunnable(this));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
