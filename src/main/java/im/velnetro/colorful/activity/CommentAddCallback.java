/*
 * Handles the server reply to posting a floor comment. On success it closes the emoji panel and
 * the keyboard, builds a Comment from the response id and timestamp, the typed text and the
 * current role, and inserts it at the top of the activity's list, so the comment shows without a
 * reload. A failed reply only shows a toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentAddResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

class CommentAddCallback extends ApiResponseListener<ComponentCommentAddResponse> {

	final TopicFloorDetailActivity activity;
	final String content;
	final boolean isReply;
	final Long replyId;

	CommentAddCallback(TopicFloorDetailActivity activity, Context context, String content, boolean isReply,
			Long replyId) {
		super(context);
		this.activity = activity;
		this.content = content;
		this.isReply = isReply;
		this.replyId = replyId;
	}

	@Override
	public void onResponse(ComponentCommentAddResponse t) {
		super.onResponse(t);
		// Re-enabled before the success check, so the send button works again whatever the
		// outcome.
		activity.sendButton.setEnabled(true);

		if (t.isSuccess()) {
			if (activity.emojiconsPanel.getVisibility() == View.VISIBLE) {
				activity.emotionView.setImageResource(R.drawable.icon_emotion_selector);
				activity.emojiconsPanel.setVisibility(View.GONE);
			}
			CommonUtils.hideKeyboard(activity);

			Comment comment = new Comment();
			comment.setId(t.getId());
			comment.setComment(content);
			// Reply fields are set only for replies, and replyNickname is read from the activity
			// when the response arrives, not when the request was made.
			if (isReply) {
				comment.setReplyId(replyId);
				comment.setReplyname(activity.replyNickname);
			}
			comment.setCtime(t.getTimestamp());
			comment.setRoleId(ColorfulApplication.getCurrentRole().getId());
			comment.setNickName(ColorfulApplication.getCurrentRole().getNickname());
			comment.setImgPath(ColorfulApplication.getCurrentRole().getImgPath());

			// Inserted at index 0 and scrolled to position 0, so the list is newest first;
			// commentNum is raised by one locally instead of being refetched.
			activity.comments.add(0, comment);
			activity.refreshComments();
			activity.commentNum++;
			activity.updateCommentCount();
			activity.listView.setSelection(0);
			activity.commentInput.setText("");

			activity.updateInputState(false);
		} else {
			CommonUtils.showToast(activity, "评论失败");
		}
	}

}
