/*
 * Handles the server's reply to adding an uploaded audio item to the topic. On success it scrolls
 * the list to the top and, 500 ms later, starts a list refresh through RefreshListRunnable. On
 * failure it opens the retry dialog for the same local file.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.ListView;

import com.velnetro.api.response.SubjectAddaudioResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class AddAudioCallback extends ApiResponseListener<SubjectAddaudioResponse> {
    final TopicAudioActivity activity;
    final String path;

    AddAudioCallback(TopicAudioActivity activity,Context context, String path) {
        super(context);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onResponse(SubjectAddaudioResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            ListView listView = activity.listView.getRefreshableView();
            listView.setSelection(0);
            activity.listView.postDelayed(new RefreshListRunnable(this), 500);
        } else {
            // path is the local recording, kept so that the retry dialog can upload the same file
            // again.
            activity.showUploadRetryDialog(0, path);
        }
    }
}
