/*
 * Success callback for one page of comments. It writes into the activity's comments list,
 * isFirstLoad flag, footer and adapter. The refresh spinner always stops, and a failed response
 * only resets the footer to Idle.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ComponentCommentGetResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

import java.util.ArrayList;

/**
 * A page of my comments arrived: the first load replaces the list, later ones append; an empty
 * page ends the paging.
 */
class FeedCommentResponseListener extends ApiResponseListener<ComponentCommentGetResponse> {
    final FeedCommentListActivity activity;

    FeedCommentResponseListener(FeedCommentListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ComponentCommentGetResponse response) {
        super.onResponse(response);
        activity.listView.onRefreshComplete();
        if (!response.isSuccess()) {
            activity.footerView.setState(LoadState.Idle);
            return;
        }
        // The null check also creates the list when the activity has none yet, even if isFirstLoad
        // is already false.
        if (activity.isFirstLoad || activity.comments == null) {
            activity.comments = new ArrayList<>();
            activity.isFirstLoad = false;
        }
        if (response.getComments() != null) {
            activity.comments.addAll(response.getComments());
        }
        // Only a null or empty page means TheEnd. Any non-empty page, even a short one, leaves the
        // footer Idle, so one more request is needed to reach the end.
        boolean end = response.getComments() == null || response.getComments().isEmpty();
        activity.footerView.setState(end ? LoadState.TheEnd : LoadState.Idle);
        activity.adapter.notifyDataSetChanged();
        if (activity.comments.isEmpty()) {
            activity.showEmptyView();
        }
    }
}
