/*
 * Handles a failed page load on the audio topic screen. After the base error handling it returns
 * the footer to Idle after 500 ms, so that load-more can be tried again. It then closes the
 * pull-to-refresh spinner.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class TopicLoadErrorCallback extends NetworkErrorListener {

    final TopicAudioActivity activity;

    TopicLoadErrorCallback(TopicAudioActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);

        activity.footer.setStateDelayed(LoadState.Idle, 500);

        activity.listView.onRefreshComplete();
    }
}
