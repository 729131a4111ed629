/*
 * Posted 500 ms after a clip ends. It empties the progress bar and switches the finished row's
 * icon back to the play image. The icon changes only if that row's view, tagged with position
 * minus one, can still be found in the list.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import im.velnetro.company.juncai.R;

class ResetPlayIconRunnable implements Runnable {
    final AudioCompletionListener listener;
    final ProgressBar bar;

    ResetPlayIconRunnable(AudioCompletionListener listener,ProgressBar bar) {
        this.listener = listener;
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.setProgress(0);
        ListView listView = listener.activity.listView.getRefreshableView();
        ImageView playStatusImg = (ImageView) listView.findViewWithTag("playStatusImg" + (listener.position - 1));
        if (playStatusImg != null) {
            playStatusImg.setImageResource(R.drawable.item_topic_audio_play);
        }
    }
}
