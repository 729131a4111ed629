/*
 * Posted by the record timer once recordSeconds passes 270. It sets hintShown and, unless the user
 * is about to cancel, shows the whole seconds left before 300. For example, at 281.4 s it shows
 * 18.
 */
package im.velnetro.colorful.activity;

import im.velnetro.company.juncai.R;

class ShowCountdownRunnable implements Runnable{

    final RecordTimerTask task;

    ShowCountdownRunnable(RecordTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hintShown = true;
        if (!task.activity.willCancel) {
            task.activity.recordHint.setText(task.activity.getString(R.string.you_can) + (int) (300 - TopicAudioActivity.recordSeconds) + task.activity.getString(R.string.second));
        }
    }
}
