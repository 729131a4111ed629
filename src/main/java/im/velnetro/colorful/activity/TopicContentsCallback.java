/*
 * Handles one page of posts for the audio topic screen. On success it sets page to 2 after a
 * refresh or adds one, and replaces or appends contents. The footer goes to Idle after a page of
 * 10 or more and to TheEnd otherwise. Uncached audio is downloaded in the background. Every reply,
 * success or failure, ends the pull-to-refresh spinner.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.SubjectGetcontentsResponse;

import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

import org.json.JSONException;
import org.json.JSONObject;

class TopicContentsCallback extends
        ApiResponseListener<SubjectGetcontentsResponse> {
    final TopicAudioActivity activity;
    final boolean refresh;

    TopicContentsCallback(TopicAudioActivity activity,Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(SubjectGetcontentsResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            if (!refresh) {
                activity.page = activity.page + 1;
            } else {
                activity.page = 2;
            }

            if (refresh) {
                activity.contents.clear();
            }

            // A null list is treated as the last page: the footer shows TheEnd and contents stays
            // as it is, or empty after a refresh.
            if (response.getContents() == null) {
                activity.footer.setStateDelayed(LoadState.TheEnd, 500);
                activity.audioAdapter.notifyDataSetChanged();
            } else {
                if (refresh) {
                    activity.contents.clear();
                    // A refresh cancels any running upload and stops playback before the rows are
                    // replaced.
                    if (activity.uploadTask != null) {
                        activity.uploadTask.cancel();
                    }
                    activity.stopPlayback();
                }

                activity.contents.addAll(response.getContents());
                // Ten or more items mean there may be more pages, so a page of 10 keeps the footer
                // Idle, while a page of 7 sets TheEnd after 500 ms.
                if (response.getContents().size() >= 10) {
                    activity.footer.setState(LoadState.Idle);
                } else {
                    activity.footer.setStateDelayed(LoadState.TheEnd, 500);
                }

                // The empty view is added only when a refresh returns an empty list, not when a
                // later page is empty.
                if (refresh && response.getContents().size() == 0) {
                    activity.addEmptyView(activity.listView);
                }

                for (int i = 0; i < response.getContents().size(); i++) {
                    String audioUrl = null;
                    try {
                        // Each post's content is a JSON string with an audio key; on a parse error
                        // audioUrl stays null.
                        JSONObject content = new JSONObject(response.getContents().get(i).getContent());
                        audioUrl = content.optString("audio");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (ServerUrlCache.getLocalPath(audioUrl) == null) {
                        // Uncached audio is prefetched with refresh false, so it updates no row,
                        // plays nothing and shows no toast.
                        activity.downloadAudio(audioUrl, 0,
                                false);
                    }
                }

                activity.audioAdapter.notifyDataSetChanged();
            }
        } else {
            // On a failed reply the footer goes back to Idle, so scrolling to the bottom retries
            // the load.
            activity.footer.setState(LoadState.Idle);
        }

        activity.listView.onRefreshComplete();
    }
}
