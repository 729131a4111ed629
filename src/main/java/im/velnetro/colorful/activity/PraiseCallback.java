/*
 * Handles the reply to praising a post. On success it marks the item as praised and raises its
 * praise count by one locally, then redraws the list without reloading from the server.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.PraiseResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class PraiseCallback extends ApiResponseListener<PraiseResponse> {
    final TopicContentListActivity activity;
    final int position;

    PraiseCallback(TopicContentListActivity activity,Context context, int position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(PraiseResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // position - 1 turns the list row into the contents index; the same item is read three
            // times, so the count is incremented from its current value.
            activity.contents.get(position - 1).setIsPraise(1);
            activity.contents.get(position - 1).setPariseNum(activity.contents.get(position - 1).getPariseNum()+1);
            activity.getAdapter().notifyDataSetChanged();
        }
    }
}
