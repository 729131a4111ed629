/*
 * Appends a page of comments to the floor detail screen and decides whether more pages remain.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentGetResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

import java.util.List;

class FloorCommentLoadCallback extends ApiResponseListener<ComponentCommentGetResponse> {
	final TopicFloorDetailActivity activity;
	FloorCommentLoadCallback(TopicFloorDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(ComponentCommentGetResponse response) {
		super.onResponse(response);
		
		// The flag is cleared before the success check, so a failed response also allows the next
		// request.
		activity.commentsRequested = false;
		if (response.isSuccess()) {
			List<Comment> result = response.getComments();
			// A full page of 10 or more means more may follow. The cursor becomes the creation
			// time of the last comment received (for 10 results, the tenth) for the next request.
			// Fewer than 10 ends paging and shows TheEnd.
			if (result.size() >= 10) {
				activity.cursor = result.get(result.size() - 1).getCtime();
				activity.hasMoreComments = true;
				activity.footer.setState(LoadState.Idle);
			}
			else {
				activity.hasMoreComments = false;
				activity.footer.setState(LoadState.TheEnd, 500l);
			}
			activity.comments.addAll(result);
			activity.refreshComments();
		}
		else {
			activity.footer.setState(LoadState.Idle);
		}
	}

}
