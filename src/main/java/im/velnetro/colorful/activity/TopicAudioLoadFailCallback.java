/*
 * Handles a failed audio info request. The base listener handles the error first, and then the
 * activity shows a retry dialog with type 0 and the same audio path.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class TopicAudioLoadFailCallback extends NetworkErrorListener {
    final TopicAudioActivity activity;
    final String audioPath;
    TopicAudioLoadFailCallback(TopicAudioActivity activity, Context context, String audioPath) {
        super(context);
        this.activity = activity;
        this.audioPath = audioPath;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        activity.showUploadRetryDialog(0, audioPath);
    }
}
