/*
 * Handles the reply to deleting a post from a topic list. On success it removes the item from the
 * activity's contents and redraws the given adapter. A failed reply leaves the list unchanged.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.BaseAdapter;

import com.velnetro.api.response.SubjectDelcontentResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class ContentDeleteCallback extends ApiResponseListener<SubjectDelcontentResponse> {
    final TopicContentListActivity activity;
    final int position;
    final BaseAdapter adapter;

    ContentDeleteCallback(TopicContentListActivity activity,Context context, int position, BaseAdapter adapter) {
        super(context);
        this.activity = activity;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(SubjectDelcontentResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // position is a list row, one ahead of the contents index, so row 1 removes
            // contents[0].
            activity.contents.remove(position - 1);
            adapter.notifyDataSetChanged();
        }
    }
}
