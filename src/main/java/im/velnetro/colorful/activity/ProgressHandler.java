/*
 * Advances the detail page's progress bar by one each 100 ms by re-sending message 1 through the
 * activity's progressHandler. At 95 it steps to 96, and the loop stops.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Desc: 页面加载进度
 */
class ProgressHandler extends Handler {

    final TogatherDetailActivity activity;
    ProgressHandler(TogatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (activity.progressBar.getProgress() <= 95) {
            activity.progressBar.setProgress(activity.progressBar.getProgress() + 1);
            activity.progressHandler.sendEmptyMessageDelayed(1, 100);
        }
    }
}
