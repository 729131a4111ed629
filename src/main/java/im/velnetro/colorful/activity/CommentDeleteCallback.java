/*
 * Applies a successful comment deletion to the activity's local state. It removes the first
 * comment whose id equals commentId, lowers the count by one and refreshes the adapter. A failed
 * reply only shows a toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ComponentCommentDelResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

class CommentDeleteCallback extends ApiResponseListener<ComponentCommentDelResponse> {

	final TopicFloorDetailActivity activity;
	final long commentId;

	CommentDeleteCallback(TopicFloorDetailActivity activity, Context context, long commentId) {
		super(context);
		this.activity = activity;
		this.commentId = commentId;
	}

	@Override
	public void onResponse(ComponentCommentDelResponse t) {
		super.onResponse(t);

		if (t.isSuccess()) {
			for (int i = 0; i < activity.comments.size(); i++) {
				// The break stops at the first match, so at most one entry is removed.
				if (activity.comments.get(i).getId().longValue() == commentId) {
					activity.comments.remove(i);
					break;
				}
			}
			activity.commentNum--;
			activity.updateCommentCount();
			activity.adapter.notifyDataSetChanged();

			CommonUtils.showToast(activity, "已删除");
		} else {
			CommonUtils.showToast(activity, "删除失败");
		}
	}

}
