/*
 * Network-error listener for post deletion on the audio screen; it adds nothing to
 * NetworkErrorListener's handling, so contents and playingPosition are unchanged.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class TopicDeleteErrorCallback extends NetworkErrorListener {
    final TopicAudioActivity activity;

    TopicDeleteErrorCallback(TopicAudioActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
    }
}
