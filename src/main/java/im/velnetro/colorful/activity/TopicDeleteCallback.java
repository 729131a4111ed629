/*
 * Handles the reply to deleting a post on the audio topic screen. On success it removes the item
 * at list position minus one and redraws the adapter. When refresh is set, it also shifts
 * playingPosition down by one to follow the removal.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.BaseAdapter;

import com.velnetro.api.response.SubjectDelcontentResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class TopicDeleteCallback extends ApiResponseListener<SubjectDelcontentResponse> {
    final TopicAudioActivity activity;
    final int position;
    final BaseAdapter adapter;
    final boolean refresh;

    TopicDeleteCallback(TopicAudioActivity activity,Context context, int position, BaseAdapter adapter,boolean refresh) {
        super(context);
        this.activity = activity;
        this.position = position;
        this.adapter = adapter;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(SubjectDelcontentResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            activity.contents.remove(position - 1);
            adapter.notifyDataSetChanged();
            if (refresh) {
                activity.playingPosition--;
            }
        }
    }
}
