/*
 * Applies a page of topic contents to the text topic screen, replacing the list on a refresh or
 * appending on load-more. It always stops the pull-to-refresh indicator, whether the request
 * succeeded or not.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.SubjectGetcontentsResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

class TextContentsCallback extends ApiResponseListener<SubjectGetcontentsResponse> {
    final TopicTextActivity activity;
    final boolean refresh;

    TextContentsCallback(TopicTextActivity activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
	public void onResponse(SubjectGetcontentsResponse response) {
		super.onResponse(response);
		if (response.isSuccess()) {
			// A refresh has just fetched page 1, so the next page becomes 2; a load-more adds one.
			if (!refresh) {
				activity.page++;
			}
			else {
				activity.page = 2;
			}
			if (refresh) {
				// Old contents are dropped only on a successful refresh, so a failed one leaves
				// the list unchanged.
				activity.contents.clear();
			}
			if (response.getContents() != null) {
				activity.contents.addAll(response.getContents());
				// A page of 10 or more keeps the footer Idle for further loads. Fewer than 10, or
				// a null list, shows TheEnd after 500 ms.
				if (response.getContents().size() >= 10) {
					activity.footer.setState(LoadState.Idle);
				}
				else {
					activity.footer.setState(LoadState.TheEnd, 500l);
				}
				// Only an empty first page from a refresh adds the empty view.
				if (refresh && response.getContents().size() == 0) {
					activity.addEmptyView(activity.listView);
				}
			}
			else {
				activity.footer.setState(LoadState.TheEnd, 500l);
			}
			activity.adapter.notifyDataSetChanged();
		}
		else {
			activity.footer.setState(LoadState.Idle);
		}
		activity.listView.onRefreshComplete();
	}
}
